/*
 * Builds command 1552, whose only own field, un_ntsc_pal, is passed through unchanged.
 */
package com.obravia.platform.device.ulife.request;

public class SetDevNtscPalRequest extends UlifeDevRequest {
    public SetDevNtscPalRequest(String deviceId, int un_ntsc_pal) {
        super(deviceId, 1552);
        Param param = (Param) Body.DeviceParam;
        // Written after super(), so the Param already holds CMDType 1552.
        param.un_ntsc_pal = un_ntsc_pal;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_ntsc_pal;
    }
}
