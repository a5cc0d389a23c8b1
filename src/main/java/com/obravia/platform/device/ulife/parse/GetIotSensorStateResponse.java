/*
 * Plain data holder for a sensor state reply, nested as ResultCode, then Body with DeviceId, then
 * DeviceParam with a sensor id and three state fields.
 */
package com.obravia.platform.device.ulife.parse;

/** A device's answer about its IoT sensors; iot_sensor_id holds 12-character sensor records. */
public class GetIotSensorStateResponse {
    public int ResultCode;
    public BodyInfo Body;

    public static class BodyInfo {
        public String DeviceId;
        public Param DeviceParam;
    }

    public static class Param {
        public String iot_sensor_id;
        public int iot_sensor_state;
        public int iot_scene_mode_state;
        public int iot_strobe_siren_state;
    }
}
