/*
 * Builds command 8204 from a socket number and an un_timeing_id, both sent as plain ints.
 */
package com.obravia.platform.device.ulife.request;

public class IotDelTimeingRequest extends UlifeDevRequest {
    public IotDelTimeingRequest(String deviceId, int un_socket, int un_timeing_id) {
        super(deviceId, 8204);
        // No check ties un_timeing_id to any entry the device reported; it is sent as given.
        Param param = (Param) Body.DeviceParam;
        param.un_socket = un_socket;
        param.un_timeing_id = un_timeing_id;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_socket;
        public int un_timeing_id;
    }
}
