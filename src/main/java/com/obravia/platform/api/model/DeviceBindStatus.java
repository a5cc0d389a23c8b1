/*
 * Pairs a device id with a raw int status; the status codes are not defined in this class.
 */
package com.obravia.platform.api.model;

/**
 * Bind status of one device.
 */
public class DeviceBindStatus {
    public String deviceId;
    public int status;
}
