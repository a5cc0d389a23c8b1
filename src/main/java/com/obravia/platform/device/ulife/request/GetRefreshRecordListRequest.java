/*
 * Builds a record list query for one channel between a start and an end time, without the date
 * field GetAllRecordListRequest carries; the command is 1924 unless a subclass passes its own.
 */
package com.obravia.platform.device.ulife.request;

public class GetRefreshRecordListRequest extends UlifeDevRequest {
    public GetRefreshRecordListRequest(String deviceId, int un_channel, String a_start_time, String a_end_time) {
        this(deviceId, 1924, un_channel, a_start_time, a_end_time);
    }

    /** The same query under another command (GetRefreshAlarmRecordListRequest, 1926). */
    protected GetRefreshRecordListRequest(String deviceId, int cmd, int un_channel, String a_start_time, String a_end_time) {
        super(deviceId, cmd);
        Param param = (Param) Body.DeviceParam;
        param.un_channel = un_channel;
        param.a_start_time = a_start_time;
        param.a_end_time = a_end_time;
    }

    /**
     * Inherited by GetRefreshAlarmRecordListRequest, so its DeviceParam is this Param as well.
     */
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
