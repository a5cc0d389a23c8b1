/*
 * Turns a getUserForceDev reply into ForceDevInfo models, one for each entry of Body.ForceDevList,
 * carrying a device id, name and capability. Success is judged by the ResultCode in the parsed
 * JSON.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.model.ForceDevInfo;
import com.obravia.platform.api.response.GetUserForceDevResponse;

import java.util.ArrayList;
import java.util.List;

public class UserForceDevRequest extends ApiResult {
    public List<ForceDevInfo> forceDevList;

    public UserForceDevRequest(int eventType, int result, String json) {
        super(Command.getUserForceDev, eventType, result, json);
    }

    @Override
    protected void parseResponse(String json) {
        GetUserForceDevResponse response = gson.fromJson(json, GetUserForceDevResponse.class);
        if (response == null || response.ResultCode != 0) {
            //error
        } else {
            //success
            if (response.Body != null) {
                // The list is created whenever Body exists, so an absent ForceDevList gives an
                // empty list; otherwise the loop stops at the size, which for 4 entries is i = 4.
                forceDevList = new ArrayList<>();
                for (int i = 0; response.Body.ForceDevList != null; i++) {
                    if (i >= response.Body.ForceDevList.size()) {
                        break;
                    }
                    ForceDevInfo forceDevInfo = new ForceDevInfo();
                    GetUserForceDevResponse.Data d = response.Body.ForceDevList.get(i);
                    // The reply's DevId and DevName are stored in deviceId and deviceName, and
                    // DevCap in devCap.
                    forceDevInfo.deviceId = d.DevId;
                    forceDevInfo.deviceName = d.DevName;
                    forceDevInfo.devCap = d.DevCap;
                    forceDevList.add(forceDevInfo);
                }
            }
        }
    }

}
