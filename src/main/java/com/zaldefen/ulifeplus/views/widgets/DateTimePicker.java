/*
 * Builds a bottom-anchored dialog from R.layout.views_picker and hands its wheel container to
 * DateWheels, which keeps the chosen time inside the bounds. The bounds and the opening time are
 * all read through parse(), so text that doesn't parse becomes the current time. Nothing appears
 * until show() is called. The confirm button reads the wheels, closes the dialog and reports the
 * result.
 */
package com.zaldefen.ulifeplus.views.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.zaldefen.ulifeplus.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog at the bottom of the screen for choosing a time between two "yyyy-MM-dd HH:mm" bounds.
 * Confirming hands the choice to the listener in the same format.
 */
public class DateTimePicker {

    public interface OnTimeSelectedListener {
        void onTimeSelected(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Dialog dialog;
    private final DateWheels wheels;
    /**
     * Remembered so that every show() reapplies it; the date wheels are always made visible.
     */
    private boolean timeVisible = true;

    public DateTimePicker(Context context, final OnTimeSelectedListener listener, String startTime, String endTime) {
        dialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        dialog.setCanceledOnTouchOutside(true);
        View view = View.inflate(context, R.layout.views_picker, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The bounds are fixed here for the life of the picker.
        wheels = new DateWheels(context, (LinearLayout) view.findViewById(R.id.ll_picker_wheels),
                parse(startTime), parse(endTime));
        view.findViewById(R.id.btn_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs. getSelected() re-reads every
                // wheel and clamps, so the reported time lies inside the range.
                dialog.dismiss();
                listener.onTimeSelected(new SimpleDateFormat(FORMAT, Locale.ENGLISH).format(wheels.getSelected().getTime()));
            }
        });
    }

    /** Parses "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" (midnight); anything else gives now. */
    static Calendar parse(String time) {
        Calendar calendar = Calendar.getInstance();
        // The full format is tried first. DateFormat.parse(String) need not consume the whole
        // text, so the date-only pattern would accept a full string and drop its time.
        for (String format : new String[]{FORMAT, "yyyy-MM-dd"}) {
            try {
                calendar.setTime(new SimpleDateFormat(format, Locale.ENGLISH).parse(time));
                return calendar;
            } catch (ParseException ignored) {
                // try the next format
            }
        }
        return calendar;
    }

    public void setTimeVisible(boolean visible) {
        timeVisible = visible;
        wheels.setVisible(true, visible);
    }

    public void setLoopEnabled(boolean loop) {
        wheels.setCyclic(loop);
    }

    /** Opens at time ("yyyy-MM-dd HH:mm" or "yyyy-MM-dd"), moved into the range if outside it. */
    public void show(String time) {
        wheels.setVisible(true, timeVisible);
        // DateWheels.setSelected also drops the seconds left over from a fallback to now.
        wheels.setSelected(parse(time).getTimeInMillis());
        dialog.show();
    }
}
