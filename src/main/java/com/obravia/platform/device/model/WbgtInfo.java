package com.obravia.platform.device.model;

/**
 * WBGT alarm switch, current reading and limits, filled by GetDevWbgtResult.
 */
public class WbgtInfo {
    public int alarmEnable;
    public double currWbgtValue;
    public double maxAlarmValue;
    public double minAlarmValue;
}
