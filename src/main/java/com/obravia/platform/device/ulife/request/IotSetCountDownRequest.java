/*
 * Builds command 8198 setting un_countdown for one socket; both ints go out unchanged.
 */
package com.obravia.platform.device.ulife.request;

public class IotSetCountDownRequest extends UlifeDevRequest {
    public IotSetCountDownRequest(String deviceId, int un_socket, int un_countdown) {
        super(deviceId, 8198);
        Param param = (Param) Body.DeviceParam;
        param.un_socket = un_socket;
        // No unit or range is applied here, so the caller's value reaches the device as is.
        param.un_countdown = un_countdown;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_socket;
        public int un_countdown;
    }
}
