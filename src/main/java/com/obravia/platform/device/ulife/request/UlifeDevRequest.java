/*
 * Base of every command: the constructor stores the device id, takes a DeviceParam from the
 * overridable getRequestDeviceParam and sets CMDType on it; subclasses then cast it and fill their
 * own fields, and toJSON turns the object into the envelope shown below.
 */
package com.obravia.platform.device.ulife.request;

import com.google.gson.Gson;

/**
 * A command to a device sent through the platform server:
 * {"MessageType":"BypassParamRequest","Body":{"DeviceId":..,"DeviceParam":{"CMDType":..,..}}}.
 */
public class UlifeDevRequest {
    public String MessageType = "BypassParamRequest";
    public BodyInfo Body = new BodyInfo();

    public static class BodyInfo {
        public String DeviceId;
        public RequestDeviceParam DeviceParam;
    }

    public UlifeDevRequest(String deviceId, int cmdType) {
        Body.DeviceId = deviceId;
        // Runs the subclass override before the subclass constructor body, so the override must
        // only create the object.
        Body.DeviceParam = getRequestDeviceParam();
        Body.DeviceParam.CMDType = cmdType;
    }

    public UlifeDevRequest(String deviceId, int channel, int cmdType) {
        this(deviceId, cmdType);
        Body.DeviceParam.channel = channel;
    }

    public UlifeDevRequest(String deviceId, int channel, String value, int cmdType) {
        this(deviceId, channel, cmdType);
        Body.DeviceParam.value = value;
    }

    /** Subclasses return their own Param type, filled in after this constructor. */
    public RequestDeviceParam getRequestDeviceParam() {
        return new RequestDeviceParam();
    }

    public String toJSON() {
        // Gson writes the fields of a subclass Param and skips a null channel and value.
        return new Gson().toJson(this);
    }
}
