/*
 * Builds command 965 with a single a_stream_psw, unlike ModifyStreamPswRequest, which also sends
 * the old password.
 */
package com.obravia.platform.device.ulife.request;

public class SetStreamPswRequest extends UlifeDevRequest {
    public SetStreamPswRequest(String deviceId, String a_stream_psw) {
        super(deviceId, 965);
        Param param = (Param) Body.DeviceParam;
        // Stored as given; a null is left out of the JSON.
        param.a_stream_psw = a_stream_psw;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public String a_stream_psw;
    }
}
