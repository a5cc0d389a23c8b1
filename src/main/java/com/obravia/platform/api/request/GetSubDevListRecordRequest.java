/*
 * Stores a Body with the user name and device id in the inherited Body field, under the name
 * GetSubDevListRecordRequest.
 */
package com.obravia.platform.api.request;

/**
 * 查询子设备记录列表<br/>
 */
public class GetSubDevListRecordRequest extends Request
{
    class Body extends SessionBody
    {
        public String UserName;
        public String DeviceId;
    }

    public GetSubDevListRecordRequest(String userName, String deviceId)
    {
        super("GetSubDevListRecordRequest");

        Body body = new Body();
        body.UserName = userName;
        body.DeviceId = deviceId;

        Body = body;
    }
}
