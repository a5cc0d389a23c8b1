/*
 * Sends the GetAllRecordListRequest query with the same channel, date and time fields under
 * command 1922 instead of 1920.
 */
package com.obravia.platform.device.ulife.request;

public class GetAllAlarmListRequest extends GetAllRecordListRequest {
    public GetAllAlarmListRequest(String deviceId, int un_channel, String a_date, String a_start_time, String a_end_time) {
        super(deviceId, 1922, un_channel, a_date, a_start_time, a_end_time);
    }
}
