/*
 * Pairs a device id, fixed once constructed, with a push on/off flag that setStatus can change
 * later.
 */
package com.zaldefen.ulifeplus.entity;

/**
 * Whether pushes are on for one device.
 */
public class MessagePushStatus {
    private String deviceId;
    private boolean status;

    public MessagePushStatus(String deviceId, boolean status) {
        this.deviceId = deviceId;
        this.status = status;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
