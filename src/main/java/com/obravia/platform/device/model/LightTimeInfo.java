package com.obravia.platform.device.model;

/**
 * Light on and off times, with a repeatDays array that GetLightTimeInfoResult sizes to seven.
 */
public class LightTimeInfo {
    public int onHour;
    public int onMinute;
    public int offHour;
    public int offMinute;
    public boolean[] repeatDays;
}
