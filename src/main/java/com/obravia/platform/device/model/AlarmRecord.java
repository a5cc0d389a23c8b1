package com.obravia.platform.device.model;

/**
 * One recording span from a RecordList; DevJson.records gives alarmType and eventType the same AT
 * value.
 */
public class AlarmRecord {
    public String startTime;
    public String endTime;
    public int alarmType;
    public int eventType;
}
