/*
 * Maps the device capability answer: DeviceParam is a flat set of int fields, one per capability
 * key, and the code shown gives their values no meaning.
 */
package com.obravia.platform.device.ulife.response;

public class GetDevCapabilityResponse {
    public int ResultCode;
    public BodyInfo Body;

    public static class BodyInfo {
        public String DeviceId;
        public Param DeviceParam;
    }

    public static class Param {
        /**
         * Each field is matched to a key by name, so renaming one, for instance to Java style,
         * leaves it at its default 0 when parsed with default Gson settings.
         */
        public int align1;
        public int c_Alexa_Skills_Kit_flag;
        public int c_Alexa_Voice_Service_flag;
        public int c_audio_alarm_detection_flag;
        public int c_battery_flag;
        public int c_battery_level_flag;
        public int c_camera_mic_sw_flag;
        public int c_camera_sw_flag;
        public int c_cloud_storage_flag;
        public int c_device_type;
        public int c_doorbell_led;
        public int c_doorbell_ring;
        public int c_encrypted_ic_flag;
        public int c_humidity_flag;
        public int c_iot_sensor_flag;
        public int c_led_sw_flag;
        public int c_light_flag;
        public int c_mic_flag;
        public int c_motion_detection_flag;
        public int c_netlink_signal_flag;
        public int c_night_vison_flag;
        public int c_pir_distance_flag;
        public int c_pir_flag;
        public int c_ptz_flag;
        public int c_record_duration_flag;
        public int c_sd_flag;
        public int c_smart_connect_flag;
        public int c_speaker_flag;
        public int c_stream_authentication_flag;
        public int c_temperature_flag;
        public int c_timezone_flag;
        public int c_wake_on_lan_flag;
        public int c_wbgt_flag;
        /**
         * ethernet_flag is the one capability without the c_ prefix; its name must also stay
         * exactly as the key.
         */
        public int ethernet_flag;
    }
}
