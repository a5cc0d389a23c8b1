package com.zaldefen.ulifeplus.views.timescale.callback;

import com.zaldefen.ulifeplus.views.timescale.model.TimeScaleItem;

/**
 * One callback carries the whole range state: both bounds, the indicator time and the items at
 * each edge.
 */
public interface TimeRangeListener {

    /**
     * Callback when the time range changed.
     *
     * @param leftTime     time at range left side
     * @param rightTime    time at range right side
     * @param selectedTime time at indicator position
     */
    void onRangeChanged(boolean isDragging, boolean innerFling, int leftDays, long leftTime, long rightTime, long selectedTime, TimeScaleItem leftItem, TimeScaleItem rightItem);
}
