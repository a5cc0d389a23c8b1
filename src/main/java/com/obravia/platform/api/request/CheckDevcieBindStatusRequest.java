/*
 * Passes the name QueryDeviceBindRequest to the super constructor, unlike the class name, and
 * stores a Body with the user name and device id.
 */
package com.obravia.platform.api.request;

/**
 * 查询设备绑定状态<br/>
 */
public class CheckDevcieBindStatusRequest extends Request
{
    class Body extends SessionBody
    {
        public String UserName;
        public String DeviceId;
    }

    public CheckDevcieBindStatusRequest(String userName, String deviceId)
    {
        super("QueryDeviceBindRequest");

        Body body = new Body();
        body.UserName = userName;
        body.DeviceId = deviceId;

        Body = body;
    }
}
