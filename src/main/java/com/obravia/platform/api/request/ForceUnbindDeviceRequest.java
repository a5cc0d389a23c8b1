/*
 * Stores a Body holding only the device id, with no user name, in the inherited Body field.
 */
package com.obravia.platform.api.request;

/**
 * 强制解除设备绑定<br/>
 */
public class ForceUnbindDeviceRequest extends Request
{
    class Body extends SessionBody
    {
        public String DeviceId;
    }

    public ForceUnbindDeviceRequest(String deviceId)
    {
        super("ForceUnbindDeviceRequest");

        Body body = new Body();
        body.DeviceId = deviceId;

        Body = body;
    }
}
