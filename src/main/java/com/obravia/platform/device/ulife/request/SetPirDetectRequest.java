/*
 * Builds a device request with command code 991 that sets PIR detection; the switch and
 * sensitivity values are copied into Param unchanged, with no range check.
 */
package com.obravia.platform.device.ulife.request;

public class SetPirDetectRequest extends UlifeDevRequest {
    public SetPirDetectRequest(String deviceId, int doesOpen, int sensitivity) {
        super(deviceId, 991);

        Param param = (Param) Body.DeviceParam;
        param.un_switch = doesOpen;
        param.un_sensitivity = sensitivity;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_switch;
        public int un_sensitivity;
    }
}
