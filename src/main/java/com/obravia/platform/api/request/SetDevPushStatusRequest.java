/*
 * Builds the request that sets push state for many devices at once. Device ids and on/off flags
 * travel as two parallel arrays inside a session-carrying Body.
 */
package com.obravia.platform.api.request;

/**
 * 设定设备推送消息状态<br/>
 */
public class SetDevPushStatusRequest extends Request
{
    class Body extends SessionBody
    {
        public String Terminal;
        public String UserName;
        public String Token;
        public String AppId;
        public String UUID;
        /**
         * The two arrays pair up by index. For example, deviceIds {"a","b"} with pushFlags
         * {true,false} turns push on for a and off for b. The constructor stores both array
         * references as given and checks neither nulls nor matching lengths.
         */
        public String[] DeviceIdList;
        public boolean[] PushFlagList;
    }

    public SetDevPushStatusRequest(String terminal, String userName, String token, String appId, String uuid, String[] deviceIds, boolean[] pushFlags)
    {
        super("SetDevicePushStateRequest");

        Body body = new Body();
        body.Terminal = terminal;
        body.UserName = userName;
        body.Token = token;
        body.AppId = appId;
        body.UUID = uuid;
        body.DeviceIdList = deviceIds;
        body.PushFlagList = pushFlags;

        Body = body;
    }
}
