/*
 * Builds command 8208, whose only own field is the socket number.
 */
package com.obravia.platform.device.ulife.request;

public class IotGetCountdownRequest extends UlifeDevRequest {
    public IotGetCountdownRequest(String deviceId, int un_socket) {
        super(deviceId, 8208);
        Param param = (Param) Body.DeviceParam;
        // Set after super() has made this Param through the override below.
        param.un_socket = un_socket;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_socket;
    }
}
