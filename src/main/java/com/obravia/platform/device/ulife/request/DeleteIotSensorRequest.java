/*
 * Builds command 2306 for one IoT sensor, picked by its type and id.
 */
package com.obravia.platform.device.ulife.request;

public class DeleteIotSensorRequest extends UlifeDevRequest {
    public DeleteIotSensorRequest(String deviceId, int iot_sensor_type, String iot_sensor_id) {
        super(deviceId, 2306);
        // This cast relies on getRequestDeviceParam having placed a Param here during super();
        // without the override below it would throw ClassCastException.
        Param param = (Param) Body.DeviceParam;
        param.iot_sensor_type = iot_sensor_type;
        param.iot_sensor_id = iot_sensor_id;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int iot_sensor_type;
        public String iot_sensor_id;
    }
}
