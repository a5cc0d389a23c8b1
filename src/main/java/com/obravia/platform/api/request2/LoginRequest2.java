/*
 * Reads a login reply into sessionId, areaId, userName, userToken and keepAliveTime, copying them
 * from LoginResponse.Body when the inherited responseCode is zero and Body is present.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.LoginResponse;

public class LoginRequest2 extends ApiResult {
    protected String sessionId;
    protected String areaId;
    public int keepAliveTime;
    public String userName;
    public String userToken;

    public LoginRequest2(int eventType, int result, String json) {
        super(Command.login, eventType, result, json);
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAreaId() {
        return areaId;
    }

    @Override
    protected void parseResponse(String json) {
        LoginResponse response = gson.fromJson(json, LoginResponse.class);
        // On failure every field keeps the value it already held, which on a fresh object is null
        // for the strings and 0 for keepAliveTime.
        if (responseCode != 0 || response.Body == null) {
            //error
        } else {
            //success
            sessionId = response.Body.SessionId;
            areaId = response.Body.AreaId;
            userName = response.Body.UserName;
            userToken = response.Body.UserToken;
            keepAliveTime = response.Body.KeepAliveTime;
        }
    }
}
