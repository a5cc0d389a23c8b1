/*
 * Public-field holder; state and type are raw ints with no named values here.
 */
package com.obravia.platform.api.model;

/**
 * One sensor on a device's extension.
 */
public class SensorInfo {
    public String sensorId;
    public String sensorName;
    public int sensorState;
    public int sensorType;
}
