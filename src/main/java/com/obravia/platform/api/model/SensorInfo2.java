/*
 * Like SensorInfo without the sensorState field; all fields are public and there is no logic.
 */
package com.obravia.platform.api.model;

/**
 * One sensor in the IF or THEN part of a scene task.
 */
public class SensorInfo2 {
    public String sensorId;
    public String sensorName;
    public int sensorType;
}
