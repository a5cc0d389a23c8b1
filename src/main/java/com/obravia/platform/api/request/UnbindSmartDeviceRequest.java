/*
 * Builds the request that unbinds a device from a user. Force travels as a JSON boolean beside the
 * user name, the device id and the inherited SessionId.
 */
package com.obravia.platform.api.request;

/**
 * 解除设备绑定<br/>
 */
public class UnbindSmartDeviceRequest extends Request
{
    class Body extends SessionBody
    {
        public String UserName;
        public String DeviceId;
        public boolean Force;
    }

    public UnbindSmartDeviceRequest(String userName, String deviceId, boolean force)
    {
        super("UnbindSmartDeviceRequest");

        Body body = new Body();
        body.UserName = userName;
        body.DeviceId = deviceId;
        body.Force = force;

        Body = body;
    }
}
