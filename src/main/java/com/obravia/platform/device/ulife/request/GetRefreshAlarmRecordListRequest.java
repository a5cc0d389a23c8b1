package com.obravia.platform.device.ulife.request;

public class GetRefreshAlarmRecordListRequest extends UlifeDevRequest {
    public GetRefreshAlarmRecordListRequest(String deviceId, int un_channel, String a_start_time, String a_end_time) {
        super(deviceId, 1926);
        Param param = (Param) Body.DeviceParam;
        param.un_channel = un_channel;
        param.a_start_time = a_start_time;
        param.a_end_time = a_end_time;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int un_channel;
        public String a_start_time;
        public String a_end_time;
    }
}
