/*
 * Stores a Body holding only the device id in the inherited Body field, under the name
 * GetShareUserListRequest.
 */
package com.obravia.platform.api.request;

/**
 * 查询设备的共享用户列表<br/>
 */
public class GetShareUserListRequest extends Request
{
    class Body extends SessionBody
    {
        public String DeviceId;
    }

    public GetShareUserListRequest(String deviceId)
    {
        super("GetShareUserListRequest");

        Body body = new Body();
        body.DeviceId = deviceId;

        Body = body;
    }
}
