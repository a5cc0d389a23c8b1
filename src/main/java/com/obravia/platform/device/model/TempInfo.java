/*
 * Nothing in this class converts between the reported double limits and the four int limits, so
 * whoever fills it must keep the two sets matching.
 */
package com.obravia.platform.device.model;

/** Temperature alarm settings and the current reading of a device. */
public class TempInfo {
    // as the device answers: alarm switch, unit (0 Celsius, 1 Fahrenheit), limits in that unit
    public int alarmEnable;
    public int temperatureType;
    public double currTemperatureValue;
    public double maxAlarmValue;
    public double minAlarmValue;
    // the limits in both units
    public int celMaxValue;
    public int celMinValue;
    public int fahMaxValue;
    public int fahMinValue;
}
