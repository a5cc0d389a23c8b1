/*
 * Turns a JSON record-list reply into stInfo by creating one AlarmRecord per entry of
 * Body.DeviceParam.RecordList, with each entry's S, E and AT becoming startTime, endTime and
 * alarmType.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.model.AlarmRecord;
import com.obravia.platform.device.result.GetRefreshRecordListResult;
import com.obravia.platform.device.ulife.response.StRecordInfoResponse;

import java.util.ArrayList;

public class RecordListParser extends GetRefreshRecordListResult {
    public RecordListParser(int devId, int channelId, String msg) {
        super(0, devId, channelId, msg);
    }

    @Override
    protected void parserJson(String over) {
        StRecordInfoResponse info =  gson.fromJson(over, StRecordInfoResponse.class);
        if (info != null && info.Body != null && info.Body.DeviceParam != null) {
            StRecordInfoResponse.Param param = info.Body.DeviceParam ;
            int index = 0;
            // stInfo is replaced with a fresh list whenever DeviceParam is present, so a null
            // RecordList still yields an empty list; without DeviceParam the field is left as it
            // was.
            stInfo = new ArrayList<>();
            // Iteration stops only at the break once index equals the size, so two entries produce
            // two records in reply order.
            while (param.RecordList != null) {
                if (index >= param.RecordList.size())
                    break;
                AlarmRecord record = new AlarmRecord();
                record.startTime = param.RecordList.get(index).S ;
                record.endTime = param.RecordList.get(index).E ;
                record.alarmType = param.RecordList.get(index).AT ;
                stInfo.add(record);
                index++;
            }
        }
    }
}
