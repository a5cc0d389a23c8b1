/*
 * Public string fields only; devCap is kept as an uninterpreted string.
 */
package com.obravia.platform.api.model;

/**
 * A device that another account bound by force.
 */
public class ForceDevInfo {
    public String deviceId;
    public String deviceName;
    public String devCap;
}
