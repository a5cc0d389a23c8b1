/*
 * Builds command 983 with one un_record value sent as given.
 */
package com.obravia.platform.device.ulife.request;

public class SetDevRecordRequest extends UlifeDevRequest {
    public SetDevRecordRequest(String deviceId, int un_record) {
        super(deviceId, 983);
        // The cast targets this class's Param, which the override below placed there during
        // super().
        Param param = (Param) Body.DeviceParam;
        param.un_record = un_record;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_record;
    }
}
