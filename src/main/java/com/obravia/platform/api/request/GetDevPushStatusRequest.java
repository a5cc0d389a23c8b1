/*
 * Passes the name GetDevicePushStateRequest to the super constructor and stores a Body with the
 * terminal, user, token, app id and UUID strings, copied unchanged.
 */
package com.obravia.platform.api.request;

/**
 * 获取设备的推送状态<br/>
 */
public class GetDevPushStatusRequest extends Request
{
    class Body extends SessionBody
    {
        public String Terminal;
        public String UserName;
        public String Token;
        public String AppId;
        public String UUID;
    }

    public GetDevPushStatusRequest(String terminal, String userName, String token, String appId, String uuid)
    {
        super("GetDevicePushStateRequest");

        Body body = new Body();
        body.Terminal = terminal;
        body.UserName = userName;
        body.Token = token;
        body.AppId = appId;
        body.UUID = uuid;

        Body = body;
    }
}
