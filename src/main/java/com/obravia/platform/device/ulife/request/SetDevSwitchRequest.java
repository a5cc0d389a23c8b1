/*
 * Builds command 1536 with un_camera_switch, the only field added to the shared CMDType.
 */
package com.obravia.platform.device.ulife.request;

public class SetDevSwitchRequest extends UlifeDevRequest {
    public SetDevSwitchRequest(String deviceId, int un_camera_switch) {
        super(deviceId, 1536);
        Param param = (Param) Body.DeviceParam;
        // The value is not checked; whatever int arrives is sent.
        param.un_camera_switch = un_camera_switch;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_camera_switch;
    }
}
