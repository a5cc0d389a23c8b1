/*
 * Builds command 8194 that sends un_plug_switch for one socket.
 */
package com.obravia.platform.device.ulife.request;

public class IotSetSwitchRequest extends UlifeDevRequest {
    public IotSetSwitchRequest(String deviceId, int un_socket, int un_plug_switch) {
        super(deviceId, 8194);
        Param param = (Param) Body.DeviceParam;
        param.un_socket = un_socket;
        // Any int passes through; the code does not limit un_plug_switch to particular values.
        param.un_plug_switch = un_plug_switch;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_socket;
        public int un_plug_switch;
    }
}
