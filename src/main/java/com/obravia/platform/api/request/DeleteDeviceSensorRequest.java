/*
 * Stores a Body with the device and sensor ids in the inherited Body field; no user name is
 * included.
 */
package com.obravia.platform.api.request;

/**
 * 删除扩展设备<br/>
 */
public class DeleteDeviceSensorRequest extends Request
{
    class Body extends SessionBody
    {
        public String DeviceId;
        public String SensorId;
    }

    /** In the order the app passes them: camera, sensor. */
    public DeleteDeviceSensorRequest(String deviceId, String sensorId)
    {
        super("DeleteDeviceSensorRequest");

        Body body = new Body();
        body.DeviceId = deviceId;
        body.SensorId = sensorId;

        Body = body;
    }
}
