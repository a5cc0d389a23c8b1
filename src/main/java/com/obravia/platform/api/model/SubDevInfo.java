/*
 * Public-field holder; keeps a string subId and an int subDevId side by side without relating
 * them.
 */
package com.obravia.platform.api.model;

/**
 * One sub device (channel) of a device.
 */
public class SubDevInfo {
    public String deviceId;
    public String subId;
    public String subDevName;
    public int chnNum;
    public int onlineStatus;
    public int subDevId;
}
