/*
 * Shared command fields; channel and value stay null unless a constructor sets them, and Gson
 * omits nulls.
 */
package com.obravia.platform.device.ulife.request;

/** The DeviceParam part of a bypass request; subclasses add the command's own fields. */
public class RequestDeviceParam {
    public int CMDType;
    public Integer channel;
    public String value;
}
