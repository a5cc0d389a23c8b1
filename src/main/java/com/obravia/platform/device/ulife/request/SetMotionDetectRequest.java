package com.obravia.platform.device.ulife.request;

public class SetMotionDetectRequest extends UlifeDevRequest {
    public SetMotionDetectRequest(String deviceId, int un_switch, int un_timeout, int un_mode, int un_sensitivity, int un_week) {
        super(deviceId, 804);
        Param param = (Param) Body.DeviceParam;
        param.un_switch = un_switch;
        param.un_timeout = un_timeout;
        param.un_mode = un_mode;
        param.un_sensitivity = un_sensitivity;
        param.un_week = un_week;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_switch;
        public int un_timeout;
        public int un_mode;
        public int un_sensitivity;
        public int un_week;
    }
}
