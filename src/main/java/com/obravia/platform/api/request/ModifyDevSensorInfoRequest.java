/*
 * Stores a Body with the device and sensor ids, plus the new state and name, in the inherited Body
 * field.
 */
package com.obravia.platform.api.request;

/**
 * 修改扩展设备的注释信息<br/>
 */
public class ModifyDevSensorInfoRequest extends Request
{
    class Body extends SessionBody
    {
        public String DeviceId;
        public String SensorId;
        public int EnableSensor;
        public String SensorName;
    }

    /** In the order the app passes them: camera, sensor, its state, its name. */
    public ModifyDevSensorInfoRequest(String deviceId, String sensorId, int sensorState, String sensorName)
    {
        super("ModifyDevSensorInfoRequest");

        Body body = new Body();
        body.DeviceId = deviceId;
        body.SensorId = sensorId;
        // sensorState is stored in EnableSensor, as AddDeviceSensorRequest does.
        body.EnableSensor = sensorState;
        body.SensorName = sensorName;

        Body = body;
    }
}
