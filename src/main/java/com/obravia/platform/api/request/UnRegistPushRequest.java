/*
 * Builds the request that cancels push setup. It has the same identity fields as the register
 * request (terminal, user, token, app id, UUID) but no language or push token, and it also
 * inherits SessionId.
 */
package com.obravia.platform.api.request;

/**
 * 取消推送设定<br/>
 */
public class UnRegistPushRequest extends Request
{
    class Body extends SessionBody
    {
        public String Terminal;
        public String UserName;
        public String Token;
        public String AppId;
        public String UUID;
    }

    public UnRegistPushRequest(String terminal, String userName, String token, String appId, String uuid)
    {
        super("LogoutRequest");

        Body body = new Body();
        body.Terminal = terminal;
        body.UserName = userName;
        body.Token = token;
        body.AppId = appId;
        body.UUID = uuid;

        Body = body;
    }
}
