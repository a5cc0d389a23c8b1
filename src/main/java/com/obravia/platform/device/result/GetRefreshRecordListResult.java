/*
 * Wraps the getRefreshRecordList reply without parsing of its own; getRecordInfoList returns
 * stInfo, which is null unless set elsewhere.
 */
package com.obravia.platform.device.result;

import java.util.List;
import com.obravia.platform.device.model.AlarmRecord;

public class GetRefreshRecordListResult extends DevResult {
    protected List<AlarmRecord> stInfo;

    public List<AlarmRecord> getRecordInfoList() {
        return stInfo;
    }

    public GetRefreshRecordListResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getRefreshRecordList, eventType, responseCode, json);
    }
}
