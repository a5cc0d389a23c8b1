/*
 * Reads a getShareUserList reply into a device id and its list of user strings.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.GetShareUserListResponse;

import java.util.List;

public class ShareUserListRequest extends ApiResult {
    public String deviceId;
    public List<String> userList;

    public ShareUserListRequest(int eventType, int result, String json) {
        super(Command.getShareUserList, eventType, result, json);
    }

    @Override
    protected void parseResponse(String json) {
        GetShareUserListResponse response = gson.fromJson(json, GetShareUserListResponse.class);
        // All three conditions must hold, or both fields keep their prior values; userList is the
        // list Gson built, stored as it is rather than converted into model objects.
        if (response != null && response.Body != null && response.ResultCode == 0) {
            deviceId = response.Body.DeviceId;
            userList = response.Body.UserList;
        }
    }

}
