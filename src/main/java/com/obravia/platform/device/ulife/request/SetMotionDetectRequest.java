/*
 * Builds command 804 with five motion settings, switch, timeout, mode, level and area, all ints
 * copied unchanged.
 */
package com.obravia.platform.device.ulife.request;

public class SetMotionDetectRequest extends UlifeDevRequest {
    public SetMotionDetectRequest(String deviceId, int un_motion_switch, int un_motion_timeout, int un_motion_mode, int un_motion_level, int un_motion_area) {
        super(deviceId, 804);
        Param param = (Param) Body.DeviceParam;
        param.un_motion_switch = un_motion_switch;
        param.un_motion_timeout = un_motion_timeout;
        param.un_motion_mode = un_motion_mode;
        param.un_motion_level = un_motion_level;
        // un_motion_area is one int; the code neither splits it nor checks its range, so whatever
        // value the caller builds is what the device receives.
        param.un_motion_area = un_motion_area;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_motion_switch;
        public int un_motion_timeout;
        public int un_motion_mode;
        public int un_motion_level;
        public int un_motion_area;
    }
}
