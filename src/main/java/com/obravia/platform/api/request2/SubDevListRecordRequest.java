/*
 * Parses a getSubDevListRecord reply for one device: its id, its name and a list of SubDevInfo
 * entries, each tagged with that device id. Success depends on the inherited responseCode being
 * zero and Body being present.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.model.SubDevInfo;
import com.obravia.platform.api.response.GetSubDevListRecordResponse;

import java.util.ArrayList;
import java.util.List;

public class SubDevListRecordRequest extends ApiResult {
    public String deviceId;
    public String deviceName;
    public List<SubDevInfo> subDevList;

    public SubDevListRecordRequest(int eventType, int result, String json) {
        super(Command.getSubDevListRecord, eventType, result, json);
    }

    @Override
    protected void parseResponse(String json) {
        GetSubDevListRecordResponse response = gson.fromJson(json, GetSubDevListRecordResponse.class);
        if (responseCode != 0 || response.Body == null) {
           //error
        } else {
            //success
            deviceId = response.Body.DeviceId;
            deviceName = response.Body.DeviceName;
            // deviceId and deviceName are already set above, so they hold the reply's values even
            // when SubDevList is absent or empty; in both of those cases subDevList stays
            // unassigned.
            if (response.Body.SubDevList != null) {
                if (response.Body.SubDevList.size() == 0) {
                    return;
                }
                subDevList = new ArrayList();
                for (GetSubDevListRecordResponse.Sub d: response.Body.SubDevList) {
                    SubDevInfo sub = new SubDevInfo();
                    // Each entry takes the parent device id from Body rather than from the entry
                    // itself, and its ChanName becomes subDevName.
                    sub.deviceId = response.Body.DeviceId;
                    sub.subDevId = d.SubDevId;
                    sub.subDevName = d.ChanName;
                    subDevList.add(sub);
                }
            }
        }
    }

}
