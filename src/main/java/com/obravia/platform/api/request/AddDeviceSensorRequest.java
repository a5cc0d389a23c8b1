package com.obravia.platform.api.request;

/**
 * 添加扩展设备<br/>
 */
public class AddDeviceSensorRequest extends Request
{
    class Body extends SessionBody
    {
        public String UserName;
        public String DeviceId;
        public int SensorType;
        public int SensorId;
        public String SensorName;
        public String Remark;
    }

    public AddDeviceSensorRequest(String userName, String deviceId, int sensorType, int sensorId, String sensorName, String remark)
    {
        super("AddDeviceSensorRequest");

        Body body = new Body();
        body.UserName = userName;
        body.DeviceId = deviceId;
        body.SensorType = sensorType;
        body.SensorId = sensorId;
        body.SensorName = sensorName;
        body.Remark = remark;

        Body = body;
    }
}
