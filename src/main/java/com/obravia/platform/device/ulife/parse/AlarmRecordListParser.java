/*
 * Turns a JSON record-list reply into stInfo, a list of AlarmRecord objects with one per entry of
 * Body.DeviceParam.RecordList, copying each entry's S, E and AT into startTime, endTime and
 * alarmType.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.model.AlarmRecord;
import com.obravia.platform.device.result.GetRefreshAlarmRecordListResult;
import com.obravia.platform.device.ulife.response.StRecordInfoResponse;

import java.util.ArrayList;

public class AlarmRecordListParser extends GetRefreshAlarmRecordListResult {
    public AlarmRecordListParser(int devId, int channelId, String msg) {
        super(0, devId, channelId, msg);
    }


    @Override
    protected void parserJson(String over) {
        StRecordInfoResponse info =  gson.fromJson(over, StRecordInfoResponse.class);
        if (info != null && info.Body != null && info.Body.DeviceParam != null) {
            StRecordInfoResponse.Param param = info.Body.DeviceParam ;
            int index = 0;
            // The list is created before RecordList is checked, so a reply that has DeviceParam
            // but no RecordList yields an empty stInfo; with no DeviceParam, stInfo is not
            // touched.
            stInfo = new ArrayList<>();
            // The loop ends only through the break once index reaches the size; three entries give
            // records for indexes 0, 1 and 2 in the same order.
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
