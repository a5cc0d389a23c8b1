/*
 * Builds command 8192 carrying just a socket number, in the same shape as the socket queries 8206
 * and 8208.
 */
package com.obravia.platform.device.ulife.request;

public class IotGetStateRequest extends UlifeDevRequest {
    public IotGetStateRequest(String deviceId, int un_socket) {
        super(deviceId, 8192);
        Param param = (Param) Body.DeviceParam;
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
