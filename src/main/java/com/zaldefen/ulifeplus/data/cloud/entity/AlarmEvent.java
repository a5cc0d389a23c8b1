/*
 * Models an alarm span on the playback time scale. The device's raw alarm type number is kept
 * beside the list type that the time scale draws from it.
 */
package com.zaldefen.ulifeplus.data.cloud.entity;

import com.zaldefen.ulifeplus.views.timescale.model.ListType;
import com.zaldefen.ulifeplus.views.timescale.model.TimeScaleItem;

/**
 * An alarm span on the time scale (seconds). The device's alarm type picks its kind:
 * 2 sound, 3 temperature, any other motion.
 */
public class AlarmEvent extends TimeScaleItem {
    protected int eventTypeNum;
    protected String extra;

    public AlarmEvent(long startTime, long endTime, int eventTypeNum, String extra) {
        super(startTime, endTime, toListType(eventTypeNum));
        this.eventTypeNum = eventTypeNum;
        this.extra = extra;
    }

    /**
     * Static because the constructor calls it inside super(...), before any field exists. Only 2
     * and 3 have their own kinds, so 1, 0, 5 or a negative number all come back as Motion.
     */
    public static ListType toListType(int eventTypeNum) {
        switch (eventTypeNum) {
            case 2:
                return ListType.Sound;
            case 3:
                return ListType.Temp;
            default:
                return ListType.Motion;
        }
    }

    public int getEventTypeNum() {
        return eventTypeNum;
    }
}
