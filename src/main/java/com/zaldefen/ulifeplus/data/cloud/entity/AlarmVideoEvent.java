/*
 * Models a cloud video alarm span that has no extra text, so its constructor passes an empty extra
 * to AlarmEvent.
 */
package com.zaldefen.ulifeplus.data.cloud.entity;

/**
 * An alarm span of cloud video, merged from back-to-back segments of the same alarm type.
 */
public class AlarmVideoEvent extends AlarmEvent {
    public AlarmVideoEvent(long startTime, long endTime, int eventTypeNum) {
        super(startTime, endTime, eventTypeNum, "");
    }
}
