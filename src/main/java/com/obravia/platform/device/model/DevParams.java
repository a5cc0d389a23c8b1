package com.obravia.platform.device.model;

/**
 * A device's time zone together with its UTC time value.
 */
public class DevParams {
    public int timeZone;
    public long utcTime;
}
