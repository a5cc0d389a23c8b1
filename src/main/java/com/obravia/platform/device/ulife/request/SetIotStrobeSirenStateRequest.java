/*
 * Builds command 2316 with a single iot_strobe_siren_state, sent unchanged.
 */
package com.obravia.platform.device.ulife.request;

public class SetIotStrobeSirenStateRequest extends UlifeDevRequest {
    public SetIotStrobeSirenStateRequest(String deviceId, int iot_strobe_siren_state) {
        super(deviceId, 2316);
        Param param = (Param) Body.DeviceParam;
        // Assigned after super() built the Param, so CMDType is already 2316 here.
        param.iot_strobe_siren_state = iot_strobe_siren_state;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int iot_strobe_siren_state;
    }
}
