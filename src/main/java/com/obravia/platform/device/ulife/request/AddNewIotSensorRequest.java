/*
 * Builds a request to add an IoT sensor, putting the sensor type, id and mode into the request's
 * Param body.
 */
package com.obravia.platform.device.ulife.request;

public class AddNewIotSensorRequest extends UlifeDevRequest {
    public AddNewIotSensorRequest(String deviceId, int iot_sensor_type, String iot_sensor_id, int iot_sensor_mode) {
        super(deviceId, 2304);
        // The cast only works if Body.DeviceParam is already a Param here, as
        // getRequestDeviceParam supplies; any other type throws ClassCastException.
        Param param = (Param) Body.DeviceParam;
        param.iot_sensor_type = iot_sensor_type;
        param.iot_sensor_id = iot_sensor_id;
        param.iot_sensor_mode = iot_sensor_mode;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int iot_sensor_type;
        public String iot_sensor_id;
        public int iot_sensor_mode;
    }
}
