/*
 * Builds command 1538 that carries un_mic_switch; apart from the code and field name it matches
 * SetDevLedSwitchRequest.
 */
package com.obravia.platform.device.ulife.request;

public class SetDevMicSwitchRequest extends UlifeDevRequest {
    public SetDevMicSwitchRequest(String deviceId, int un_mic_switch) {
        super(deviceId, 1538);
        Param param = (Param) Body.DeviceParam;
        // Any int is accepted here.
        param.un_mic_switch = un_mic_switch;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_mic_switch;
    }
}
