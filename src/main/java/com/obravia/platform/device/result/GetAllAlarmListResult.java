package com.obravia.platform.device.result;

/**
 * Parses the alarm list exactly as the record list, but tags the result with the getAllAlarmList
 * command.
 */
public class GetAllAlarmListResult extends GetAllRecordListResult {
    public GetAllAlarmListResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getAllAlarmList, eventType, responseCode, json);
    }
}
