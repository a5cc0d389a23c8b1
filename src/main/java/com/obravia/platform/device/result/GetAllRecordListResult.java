package com.obravia.platform.device.result;

import java.util.List;
import com.obravia.platform.device.model.AlarmRecord;
import com.google.gson.JsonObject;

/**
 * Reads recording spans and a total size from a record list answer. Built by DevJson.records, the
 * list is empty, not null, when RecordList is absent, but it stays null when param finds no value
 * object. The protected constructor lets GetAllAlarmListResult reuse this parsing under another
 * command.
 */
public class GetAllRecordListResult extends DevResult {
    protected List<AlarmRecord> stInfo;
    protected int totalSize;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        stInfo = DevJson.records(p);
        // un_total_size is read on its own and is never checked against the size of the list.
        totalSize = DevJson.i(p, "un_total_size");
    }

    public List<AlarmRecord> getRecordInfoList() {
        return stInfo;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public GetAllRecordListResult(int channel, int eventType, int responseCode, String json) {
        // The public constructor chains to the protected one with getAllRecordList.
        this(channel, DevCmd.getAllRecordList, eventType, responseCode, json);
    }

    /** The same list answering another command (the alarm list). */
    protected GetAllRecordListResult(int channel, DevCmd cmd, int eventType, int responseCode, String json) {
        super(channel, cmd, eventType, responseCode, json);
    }
}
