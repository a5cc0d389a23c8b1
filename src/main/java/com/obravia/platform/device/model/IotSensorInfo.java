package com.obravia.platform.device.model;

/**
 * State of one IoT sensor: its id, its type and several status and switch ints.
 */
public class IotSensorInfo {
    public String sensorId;
    public int sensorType;
    public int sensorStatus;
    public int sensorFlag;
    public int sensorState;
    public int status;
    public int onOff;
}
