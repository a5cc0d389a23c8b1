/*
 * Builds command 2312, whose single field un_pair is sent exactly as the caller passes it.
 */
package com.obravia.platform.device.ulife.request;

public class PairIotStrobeSirenRequest extends UlifeDevRequest {
    public PairIotStrobeSirenRequest(String deviceId, int un_pair) {
        super(deviceId, 2312);
        Param param = (Param) Body.DeviceParam;
        param.un_pair = un_pair;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_pair;
    }
}
