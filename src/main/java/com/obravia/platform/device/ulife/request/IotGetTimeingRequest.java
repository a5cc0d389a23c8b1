/*
 * Builds command 8206 with one socket number; it differs from IotGetStateRequest only in the
 * command code.
 */
package com.obravia.platform.device.ulife.request;

public class IotGetTimeingRequest extends UlifeDevRequest {
    public IotGetTimeingRequest(String deviceId, int un_socket) {
        super(deviceId, 8206);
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
