/*
 * A bottom popup holding either date and time wheels or a single option wheel, built once in the
 * constructor according to the Type. Confirm closes the popup and then reports through whichever
 * listener fits the mode: the time listener when date wheels exist, the options listener
 * otherwise. Listeners and settings such as setDate, setCyclic and setCancelable are applied after
 * construction and before show.
 */
package com.zaldefen.ulifeplus.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.views.widgets.DateWheels;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A picker at the bottom of an activity. YEAR_MONTH_DAY and HOURS_MINS choose a date or a time of
 * day; ALLTYPE chooses a record type and CHN a channel, both reported as (type, type position,
 * channel, channel position).
 */
public class DatePickerPopupWindow extends PopupWindow {

    public enum Type {ALLTYPE, YEAR_MONTH_DAY, HOURS_MINS, CHN}

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(String type, int typePosition, String channel, int channelPosition);
    }

    /**
     * Four channels, at positions 0 to 3 and named with the numbers 1 to 4.
     */
    static final int CHANNELS = 4;

    private final Activity activity;
    private DateWheels dateWheels;
    private WheelsView typeWheel;
    private WheelsView channelWheel;
    private OnTimeSelectListener timeSelectListener;
    private OnOptionsSelectListener optionsSelectListener;

    public DatePickerPopupWindow(Context context, Type type) {
        // Focusable true lets the popup take the back key and outside touches from the start.
        super(View.inflate(context, R.layout.views_picker, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The context must be an Activity, because show anchors the popup to its decor view; any
        // other context throws ClassCastException here.
        this.activity = (Activity) context;
        // A transparent background is set because PopupWindow needs one for outside touches to
        // dismiss it on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0));
        View view = getContentView();
        LinearLayout container = (LinearLayout) view.findViewById(R.id.ll_picker_wheels);
        if (type == Type.YEAR_MONTH_DAY || type == Type.HOURS_MINS) {
            Calendar start = Calendar.getInstance();
            // Calendar.set leaves the millisecond field at the current time's value, so both
            // bounds carry a stray millisecond part.
            start.set(1990, Calendar.JANUARY, 1, 0, 0, 0);
            Calendar end = Calendar.getInstance();
            end.set(2099, Calendar.DECEMBER, 31, 23, 59, 59);
            dateWheels = new DateWheels(context, container, start, end);
            // Only the first flag is true for YEAR_MONTH_DAY, and only the second for HOURS_MINS.
            dateWheels.setVisible(type == Type.YEAR_MONTH_DAY, type == Type.HOURS_MINS);
        } else {
            typeWheel = new WheelsView(context);
            // Positions 0 to 3 are all, timed, manual and alarm, and this order is what
            // typePosition reports.
            typeWheel.setItems(Arrays.asList(context.getString(R.string.string_all_txt),
                    context.getString(R.string.picker_type_timed), context.getString(R.string.picker_type_manual),
                    context.getString(R.string.picker_type_alarm)));
            channelWheel = new WheelsView(context);
            channelWheel.setItems(channelNames(context));
            // Both wheels exist in either option mode, but only one is added. confirm still reads
            // the hidden wheel, so its current item is reported alongside the shown one.
            container.addView(type == Type.ALLTYPE ? typeWheel : channelWheel,
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        view.findViewById(R.id.btn_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the listener, so the listener runs with this popup
                // already off screen.
                dismiss();
                confirm();
            }
        });
    }

    private static List<String> channelNames(Context context) {
        String[] names = new String[CHANNELS];
        for (int i = 0; i < CHANNELS; i++) {
            names[i] = context.getString(R.string.picker_channel, i + 1);
        }
        return Arrays.asList(names);
    }

    private void confirm() {
        if (dateWheels != null) {
            // Without a time listener, confirm does nothing in date mode.
            if (timeSelectListener != null) timeSelectListener.onTimeSelect(dateWheels.getSelected().getTime());
        } else if (optionsSelectListener != null) {
            int t = typeWheel.getCurrentItem();
            int c = channelWheel.getCurrentItem();
            optionsSelectListener.onOptionsSelect(typeWheel.getItem(t), t, channelWheel.getItem(c), c);
        }
    }


    public void setDate(Date date) {
        // Ignored in option mode, and a null date throws NullPointerException.
        if (dateWheels != null) dateWheels.setSelected(date.getTime());
    }

    public void setCyclic(boolean cyclic) {
        if (dateWheels != null) {
            dateWheels.setCyclic(cyclic);
        } else {
            // In option mode both wheels change, including the one that is not shown.
            typeWheel.setCyclic(cyclic);
            channelWheel.setCyclic(cyclic);
        }
    }

    /** Whether a touch outside or the back key closes the picker without a choice. */
    public void setCancelable(boolean cancelable) {
        // With focusable false the popup also stops receiving key events.
        setOutsideTouchable(cancelable);
        setFocusable(cancelable);
    }

    public void show() {
        // Gravity.BOTTOM with zero offsets pins the popup to the bottom edge of the activity
        // window, across its full width.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        timeSelectListener = listener;
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        optionsSelectListener = listener;
    }
}
