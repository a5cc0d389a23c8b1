/*
 * Stores a Body with the user name and device id in the inherited Body field, under the name
 * GetSceneTaskListRequest.
 */
package com.obravia.platform.api.request;

/**
 * 获取场景联动任务列表<br/>
 */
public class GetSceneTaskListRequest extends Request
{
    class Body extends SessionBody
    {
        public String UserName;
        public String DeviceId;
    }

    public GetSceneTaskListRequest(String userName, String deviceId)
    {
        super("GetSceneTaskListRequest");

        Body body = new Body();
        body.UserName = userName;
        body.DeviceId = deviceId;

        Body = body;
    }
}
