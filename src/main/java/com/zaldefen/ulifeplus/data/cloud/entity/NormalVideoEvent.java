/*
 * Models a plain recording span. It uses the two-argument TimeScaleItem constructor, so unlike
 * AlarmEvent it passes no ListType.
 */
package com.zaldefen.ulifeplus.data.cloud.entity;

import com.zaldefen.ulifeplus.views.timescale.model.TimeScaleItem;

/**
 * A plain recorded span on the time scale (seconds).
 */
public class NormalVideoEvent extends TimeScaleItem {
    public NormalVideoEvent(long startTime, long endTime) {
        super(startTime, endTime);
    }
}
