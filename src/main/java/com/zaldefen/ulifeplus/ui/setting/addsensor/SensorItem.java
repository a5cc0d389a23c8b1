/*
 * Plain holder for one sensor row: its type, display name, device-side identifier and on/off
 * state, read by SensorAdapterFactory to build list rows.
 */
package com.zaldefen.ulifeplus.ui.setting.addsensor;

/**
 * 各种传感器的item
 */

public class SensorItem {
    private int sensorType;
    private String sensorName;//传感器名称
    /**
     * Identifier of the sensor on the device; null until setIotSensorId is called.
     */
    private String iotSensorId;
    private int sensorState; //传感器状态 0 关闭，1 开启

    public String getIotSensorId() {
        return iotSensorId;
    }

    public void setSensorType(int sensorType) {
        this.sensorType = sensorType;
    }

    public void setIotSensorId(String sensorId) {
        this.iotSensorId = sensorId;
    }

    public String getSensorName() {
        return sensorName;
    }

    public void setSensorState(int sensorState) {
        this.sensorState = sensorState;
    }

    public void setSensorName(String sensorName) {
        this.sensorName = sensorName;
    }

    public int getSensorType() {
        return sensorType;
    }

    public int getSensorState() {
        return sensorState;
    }

}
