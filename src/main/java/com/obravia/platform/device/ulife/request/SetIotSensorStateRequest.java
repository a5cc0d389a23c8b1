/*
 * Builds command 2308 for one IoT sensor, adding a sensitivity and a scene mode state to the type,
 * state and id that GetIotSensorStateRequest sends.
 */
package com.obravia.platform.device.ulife.request;

public class SetIotSensorStateRequest extends UlifeDevRequest {
    public SetIotSensorStateRequest(String deviceId, int iot_sensor_type, int iot_sensor_state, String iot_sensor_id, int iot_sensor_sensitivity, int iot_scene_mode_state) {
        super(deviceId, 2308);
        Param param = (Param) Body.DeviceParam;
        param.iot_sensor_type = iot_sensor_type;
        param.iot_sensor_state = iot_sensor_state;
        param.iot_sensor_id = iot_sensor_id;
        param.iot_sensor_sensitivity = iot_sensor_sensitivity;
        // All five values go out unchanged; the id string is the only one that can be null, and in
        // that case Gson leaves it out.
        param.iot_scene_mode_state = iot_scene_mode_state;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int iot_sensor_type;
        public int iot_sensor_state;
        public String iot_sensor_id;
        public int iot_sensor_sensitivity;
        public int iot_scene_mode_state;
    }
}
