/*
 * Generic answer envelope: the specific response types drop MessageType, while this one keeps it
 * but reads only CMDType from DeviceParam.
 */
package com.obravia.platform.device.ulife.response;

/** Envelope of a device answer: {"MessageType":..,"ResultCode":..,"Body":{"DeviceId":..,"DeviceParam":{"CMDType":..}}}. */
public class DevResponse {
    public String MessageType;
    public int ResultCode;
    public BodyInfo Body;

    public static class BodyInfo {
        public String DeviceId;
        public Param DeviceParam;
    }

    public static class Param {
        public int CMDType;
    }
}
