/*
 * Stores a Body holding only the device id in the inherited Body field, under the name
 * GetDeviceStatusRequest.
 */
package com.obravia.platform.api.request;

/**
 * 查询设备在线状态<br/>
 */
public class GetDeviceStatusRequest extends Request
{
    class Body extends SessionBody
    {
        public String DeviceId;
    }

    public GetDeviceStatusRequest(String deviceId)
    {
        super("GetDeviceStatusRequest");

        Body body = new Body();
        body.DeviceId = deviceId;

        Body = body;
    }
}
