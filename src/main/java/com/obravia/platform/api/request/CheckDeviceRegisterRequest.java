/*
 * Stores a Body with the user name and device id in the inherited Body field, under the name
 * CheckDeviceRegisterRequest.
 */
package com.obravia.platform.api.request;

/**
 * 检查设备注册状态<br/>
 */
public class CheckDeviceRegisterRequest extends Request
{
    class Body extends SessionBody
    {
        public String UserName;
        public String DeviceId;
    }

    public CheckDeviceRegisterRequest(String userName, String deviceId)
    {
        super("CheckDeviceRegisterRequest");

        Body body = new Body();
        body.UserName = userName;
        body.DeviceId = deviceId;

        Body = body;
    }
}
