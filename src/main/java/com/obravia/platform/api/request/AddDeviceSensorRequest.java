/*
 * Fills a Body with the camera, sensor and account fields and stores it in the inherited Body
 * field, under the name AddDeviceSensorRequest.
 */
package com.obravia.platform.api.request;

/**
 * 添加扩展设备<br/>
 */
public class AddDeviceSensorRequest extends Request
{
    class Body extends SessionBody
    {
        public String DeviceId;
        public String SensorId;
        public int SensorType;
        public int EnableSensor;
        public String SensorName;
        public String UserName;
    }

    /** In the order the app passes them: camera, sensor, its type and state, its name, the account. */
    public AddDeviceSensorRequest(String deviceId, String sensorId, int sensorType, int sensorState, String sensorName, String userName)
    {
        super("AddDeviceSensorRequest");

        Body body = new Body();
        body.DeviceId = deviceId;
        body.SensorId = sensorId;
        body.SensorType = sensorType;
        // The sensorState argument is stored in EnableSensor; the body has no field named after
        // state.
        body.EnableSensor = sensorState;
        body.SensorName = sensorName;
        body.UserName = userName;

        Body = body;
    }
}
