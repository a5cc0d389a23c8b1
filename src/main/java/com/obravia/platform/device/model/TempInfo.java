package com.obravia.platform.device.model;

/** Temperature alarm settings and the current reading of a device. */
public class TempInfo {
    // as the device answers: alarm switch, unit (0 Celsius, 1 Fahrenheit), limits in that unit
    public int alarmEnable;
    public int temperatureType;
    public double currTemperatureValue;
    public double currTemperature;
    public double maxAlarmValue;
    public double minAlarmValue;
    // the limits in both units
    public int celMaxValue;
    public int celMinValue;
    public int fahMaxValue;
    public int fahMinValue;
    public int maxCel;
    public int minCel;
    public int maxFah;
    public int minFah;
    // as the play view reads them
    public int alarmType;
    public int tempUnit;
    public double currentTemp;
    public int maxAlarmValueC;
    public int minAlarmValueC;
    public int maxAlarmValueF;
    public int minAlarmValueF;
    // as the settings screen reads and edits them
    public int alarmMode;
    public int unit;
    public int upperLimitC;
    public int lowerLimitC;
    public int upperLimitF;
    public int lowerLimitF;
    public int alarmSwitch;
    public int tempType;
    public double topAlarmValue;
    public double bottomAlarmValue;
    public int upperCelsius;
    public int lowerCelsius;
    public int upperFahrenheit;
    public int lowerFahrenheit;
}
