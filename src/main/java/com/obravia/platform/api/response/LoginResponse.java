/*
 * Holds the login reply. Body carries the SessionId, AreaId, UserName, a UserToken and the
 * KeepAliveTime interval as an int.
 */
package com.obravia.platform.api.response;

/**
 * 登录应答
 */
public class LoginResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public String SessionId;
        public String AreaId;
        public String UserName;
        public String UserToken;
        public int KeepAliveTime;
    }
}
