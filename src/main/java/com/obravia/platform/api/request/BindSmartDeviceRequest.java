/*
 * Copies all eight constructor arguments into a Body, in the same order, and stores it in the
 * inherited Body field.
 */
package com.obravia.platform.api.request;

/**
 * 绑定设备<br/>
 */
public class BindSmartDeviceRequest extends Request
{
    class Body extends SessionBody
    {
        public String UserName;
        public String DeviceId;
        public boolean Force;
        public String AccessPassword;
        public int AppId;
        public String DeviceName;
        public String DeviceType;
        public String DeviceModel;
    }

    public BindSmartDeviceRequest(String userName, String deviceId, boolean force, String access, int appId, String deviceName, String deviceType, String deviceModel)
    {
        super("BindSmartDeviceRequest");

        Body body = new Body();
        body.UserName = userName;
        body.DeviceId = deviceId;
        // Force is passed through as given; this class does not decide when a forced bind is used.
        body.Force = force;
        // The access argument becomes AccessPassword.
        body.AccessPassword = access;
        body.AppId = appId;
        body.DeviceName = deviceName;
        body.DeviceType = deviceType;
        body.DeviceModel = deviceModel;

        Body = body;
    }
}
