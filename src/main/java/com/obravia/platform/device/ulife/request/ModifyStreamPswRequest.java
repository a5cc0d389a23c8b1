/*
 * Builds command 818 carrying an old and a new stream password as given.
 */
package com.obravia.platform.device.ulife.request;

public class ModifyStreamPswRequest extends UlifeDevRequest {
    public ModifyStreamPswRequest(String deviceId, String a_old_psw, String a_new_psw) {
        super(deviceId, 818);
        Param param = (Param) Body.DeviceParam;
        // Both strings are stored unchanged, and toJSON writes them into plain JSON text.
        param.a_old_psw = a_old_psw;
        param.a_new_psw = a_new_psw;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public String a_old_psw;
        public String a_new_psw;
    }
}
