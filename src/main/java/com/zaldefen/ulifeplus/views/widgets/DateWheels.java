/*
 * Keeps one Calendar, selected, as the single source of truth and rebuilds all five wheels from it
 * after each change. A wheel's item index plus lowest[c] gives the field value, so lowest must be
 * refreshed whenever the items are rebuilt. Every change runs through set() and then rebuild(),
 * which first clamps selected into [start, end] and then narrows each wheel from left to right.
 */
package com.zaldefen.ulifeplus.views.widgets;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.zaldefen.ulifeplus.views.WheelsView;

import java.util.Calendar;
import java.util.List;

/**
 * Year, month, day, hour and minute wheels side by side, choosing a time within [start, end].
 * Each wheel offers only the values that keep the time inside the range, given the wheels to its
 * left; the day wheel follows the month's length.
 */
public class DateWheels {

    /**
     * Order matters: index c names the wheel, and rebuild narrows the columns in this order, from
     * year to minute.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final WheelsView[] wheels = new WheelsView[FIELDS.length];
    /**
     * Calendar value of each wheel's first item. For MONTH this keeps Calendar's 0-based value,
     * even though the label shows it plus one.
     */
    private final int[] lowest = new int[FIELDS.length];
    private final Calendar start;
    private final Calendar end;
    private final Calendar selected = Calendar.getInstance();

    public DateWheels(Context context, LinearLayout container, Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        selected.setTimeInMillis(start.getTimeInMillis());
        for (int c = 0; c < FIELDS.length; c++) {
            final int column = c;
            wheels[c] = new WheelsView(context);
            wheels[c].setOnItemSelectedListener(new WheelsView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    set(column, lowest[column] + index);
                    // Rebuild after every pick, because a choice can change which values the
                    // wheels to its right may offer.
                    rebuild();
                }
            });
            // Zero width with weights shares the row: the year column gets 1.4 parts and the rest
            // get 1 each.
            container.addView(wheels[c], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, c == 0 ? 1.4f : 1f));
        }
        rebuild();
    }

    public void setVisible(boolean date, boolean time) {
        for (int c = 0; c < FIELDS.length; c++) {
            // Columns 0 to 2 are the date, and columns 3 and 4 are the time.
            wheels[c].setVisibility((c < 3 ? date : time) ? View.VISIBLE : View.GONE);
        }
    }

    public void setCyclic(boolean cyclic) {
        for (WheelsView wheel : wheels) {
            wheel.setCyclic(cyclic);
        }
    }

    /** Shows time, moved into the range if it lies outside. Seconds are dropped. */
    public void setSelected(long timeMillis) {
        selected.setTimeInMillis(timeMillis);
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        rebuild();
    }

    /** The time the wheels show now, read from every wheel even while one still turns. */
    public Calendar getSelected() {
        for (int c = 0; c < FIELDS.length; c++) {
            set(c, lowest[c] + wheels[c].getCurrentItem());
        }
        clamp();
        // Returns a copy, so callers cannot move the internal calendar.
        return (Calendar) selected.clone();
    }

    private void set(int column, int value) {
        if (FIELDS[column] == Calendar.DAY_OF_MONTH) {
            selected.set(Calendar.DAY_OF_MONTH, Math.min(value, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
            return;
        }
        // a day that the new month lacks becomes its last day
        int day = selected.get(Calendar.DAY_OF_MONTH);
        // The day goes to 1 first so the lenient Calendar cannot roll over. Setting February on
        // the 31st would otherwise land in March; here it becomes the 1st and then the month's
        // last day, 28 or 29.
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(FIELDS[column], value);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private void clamp() {
        // A time outside the range snaps to the bound itself, minutes included.
        if (selected.before(start)) selected.setTimeInMillis(start.getTimeInMillis());
        if (selected.after(end)) selected.setTimeInMillis(end.getTimeInMillis());
    }

    private void rebuild() {
        clamp();
        boolean atStart = true;
        boolean atEnd = true;
        for (int c = 0; c < FIELDS.length; c++) {
            int field = FIELDS[c];
            // While every column to the left equals start's value, this column cannot go below
            // start's. Otherwise the calendar's own limits apply, such as days 1 to 28–31.
            int low = atStart ? start.get(field) : selected.getActualMinimum(field);
            int high = atEnd ? end.get(field) : selected.getActualMaximum(field);
            // Calendar months count from 0, so only the labels are shifted by one.
            int shown = field == Calendar.MONTH ? 1 : 0;
            List<String> items = WheelsView.numbers(low + shown, high + shown);
            lowest[c] = low;
            wheels[c].setItems(items);
            // The clamp() above keeps selected within [low, high], so this index lies inside the
            // list.
            wheels[c].setCurrentItem(selected.get(field) - low);
            // Once a column differs from start (or end), every column to its right is free. With
            // year and month equal to start's, the day wheel begins at start's day; but if the
            // selected day is later, the hour wheel offers its full 0..23.
            atStart &= selected.get(field) == start.get(field);
            atEnd &= selected.get(field) == end.get(field);
        }
    }
}
