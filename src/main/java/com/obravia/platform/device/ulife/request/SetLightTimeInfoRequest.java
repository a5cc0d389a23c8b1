/*
 * Builds command 1018 from an on time and an off time, each given as an hour and a minute, plus
 * un_light_week.
 */
package com.obravia.platform.device.ulife.request;

public class SetLightTimeInfoRequest extends UlifeDevRequest {
    public SetLightTimeInfoRequest(String deviceId, int un_on_hour, int un_on_minute, int un_off_hour, int un_off_minute, int un_light_week) {
        super(deviceId, 1018);
        Param param = (Param) Body.DeviceParam;
        param.un_on_hour = un_on_hour;
        param.un_on_minute = un_on_minute;
        param.un_off_hour = un_off_hour;
        param.un_off_minute = un_off_minute;
        // Unlike in IotSetTimeingRequest, un_light_week is taken as a ready int; no day list is
        // turned into bits here.
        param.un_light_week = un_light_week;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_on_hour;
        public int un_on_minute;
        public int un_off_hour;
        public int un_off_minute;
        public int un_light_week;
    }
}
