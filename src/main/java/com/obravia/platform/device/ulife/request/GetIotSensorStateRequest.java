/*
 * Builds command 2310 for one IoT sensor, sending its type, a state value and its id.
 */
package com.obravia.platform.device.ulife.request;

public class GetIotSensorStateRequest extends UlifeDevRequest {
    public GetIotSensorStateRequest(String deviceId, int iot_sensor_type, int iot_sensor_state, String iot_sensor_id) {
        super(deviceId, 2310);
        // Filled after super() returns, since the super constructor only created the empty Param
        // and set CMDType.
        Param param = (Param) Body.DeviceParam;
        param.iot_sensor_type = iot_sensor_type;
        param.iot_sensor_state = iot_sensor_state;
        param.iot_sensor_id = iot_sensor_id;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int iot_sensor_type;
        public int iot_sensor_state;
        public String iot_sensor_id;
    }
}
