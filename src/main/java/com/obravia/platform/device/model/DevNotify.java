package com.obravia.platform.device.model;

/**
 * Humidity alarm switch, unit type, current reading and limits, filled by GetHumidityResult.
 */
public class DevNotify {
    public int alarmEnable;
    public int humidityType;
    public double currHumidityValue;
    public double maxAlarmValue;
    public double minAlarmValue;
}
