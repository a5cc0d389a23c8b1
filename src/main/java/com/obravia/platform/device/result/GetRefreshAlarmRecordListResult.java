/*
 * Wraps the reply to the getRefreshAlarmRecordList command without parsing of its own, so
 * getRecordInfoList returns whatever stInfo holds, which is null unless something sets it.
 */
package com.obravia.platform.device.result;

import java.util.List;
import com.obravia.platform.device.model.AlarmRecord;
import com.google.gson.JsonObject;

public class GetRefreshAlarmRecordListResult extends DevResult {
    protected List<AlarmRecord> stInfo;

    public List<AlarmRecord> getRecordInfoList() {
        return stInfo;
    }

    public GetRefreshAlarmRecordListResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getRefreshAlarmRecordList, eventType, responseCode, json);
    }
}
