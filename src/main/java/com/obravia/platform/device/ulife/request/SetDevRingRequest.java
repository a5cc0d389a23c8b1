/*
 * Builds command 950 with a single un_ring value, copied as the caller passes it.
 */
package com.obravia.platform.device.ulife.request;

public class SetDevRingRequest extends UlifeDevRequest {
    public SetDevRingRequest(String deviceId, int un_ring) {
        super(deviceId, 950);
        Param param = (Param) Body.DeviceParam;
        // No range check is made before sending.
        param.un_ring = un_ring;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_ring;
    }
}
