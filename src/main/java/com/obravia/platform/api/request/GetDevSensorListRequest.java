/*
 * The one-argument form leaves UserName null; the two-argument form fills it in afterwards.
 */
package com.obravia.platform.api.request;

/**
 * 查询设备扩展上的传感器列表<br/>
 */
public class GetDevSensorListRequest extends Request
{
    class Body extends SessionBody
    {
        public String DeviceId;
        public String UserName;
    }

    public GetDevSensorListRequest(String deviceId)
    {
        super("GetDevSensorListRequest");

        Body body = new Body();
        body.DeviceId = deviceId;

        Body = body;
    }

    public GetDevSensorListRequest(String deviceId, String userName)
    {
        // This call must come first, so that Body holds this class's Body type before the next
        // line casts it.
        this(deviceId);
        ((Body) Body).UserName = userName;
    }
}
