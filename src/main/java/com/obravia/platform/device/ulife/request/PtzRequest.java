/*
 * Builds command 4096 with one un_direction value; the two-argument super constructor leaves
 * channel null, so it is left out of the JSON.
 */
package com.obravia.platform.device.ulife.request;

public class PtzRequest extends UlifeDevRequest {
    public PtzRequest(String deviceId, int un_direction) {
        super(deviceId, 4096);
        Param param = (Param) Body.DeviceParam;
        param.un_direction = un_direction;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_direction;
    }
}
