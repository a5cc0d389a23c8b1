package com.obravia.platform.api.request;

/**
 * 修改扩展设备的注释信息<br/>
 */
public class ModifyDevSensorInfoRequest extends Request
{
    class Body extends SessionBody
    {
        public String UserName;
        public String DeviceId;
        public int SensorId;
        public String SensorName;
    }

    public ModifyDevSensorInfoRequest(String userName, String deviceId, int sensorId, String sensorName)
    {
        super("ModifyDevSensorInfoRequest");

        Body body = new Body();
        body.UserName = userName;
        body.DeviceId = deviceId;
        body.SensorId = sensorId;
        body.SensorName = sensorName;

        Body = body;
    }
}
