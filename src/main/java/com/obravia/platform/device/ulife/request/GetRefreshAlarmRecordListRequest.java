/*
 * Sends the GetRefreshRecordListRequest query, a channel plus start and end time, under command
 * 1926 instead of 1924.
 */
package com.obravia.platform.device.ulife.request;

public class GetRefreshAlarmRecordListRequest extends GetRefreshRecordListRequest {
    public GetRefreshAlarmRecordListRequest(String deviceId, int un_channel, String a_start_time, String a_end_time) {
        super(deviceId, 1926, un_channel, a_start_time, a_end_time);
    }
}
