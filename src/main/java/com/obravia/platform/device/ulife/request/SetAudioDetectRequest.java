package com.obravia.platform.device.ulife.request;

public class SetAudioDetectRequest extends UlifeDevRequest {
    public SetAudioDetectRequest(String deviceId, int un_switch, int un_sensitivity) {
        super(deviceId, 1007);
        Param param = (Param) Body.DeviceParam;
        param.un_switch = un_switch;
        param.un_sensitivity = un_sensitivity;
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
