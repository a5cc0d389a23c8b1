/*
 * Builds command 880 with one un_video_mode value passed through unchanged.
 */
package com.obravia.platform.device.ulife.request;

public class SetVideoModeRequest extends UlifeDevRequest {
    public SetVideoModeRequest(String deviceId, int un_video_mode) {
        super(deviceId, 880);
        Param param = (Param) Body.DeviceParam;
        // Filled after super() set CMDType, through the Param the override below supplies.
        param.un_video_mode = un_video_mode;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_video_mode;
    }
}
