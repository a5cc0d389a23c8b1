/*
 * Fills a CapabilityC record, capInfo103, from a device's JSON capability reply, and the
 * constructor sets capType to 103 to match that field. Most device flags become booleans by
 * testing for exactly 1, while a few are kept as raw numbers, alone or next to a boolean.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.model.CapabilityC;
import com.obravia.platform.device.result.GetDevCapabilityResult;
import com.obravia.platform.device.ulife.response.GetDevCapabilityResponse;

public class DevCapabilityParser extends GetDevCapabilityResult {
    public DevCapabilityParser(int devId, int channelId, String msg) {
        super(0, devId, channelId, msg);
        capType = 103;
    }

    @Override
    protected void parserJson(String s) {
        GetDevCapabilityResponse cap = gson.fromJson(s, GetDevCapabilityResponse.class);
        // With no reply, Body or DeviceParam, capInfo103 is not created.
        if (cap != null && cap.Body != null && cap.Body.DeviceParam != null) {
            GetDevCapabilityResponse.Param param = cap.Body.DeviceParam;

            capInfo103 = new CapabilityC();
            capInfo103.deviceType = param.c_device_type;
            // Each == 1 test treats only the value 1 as present, so 0, 2 or any other value gives
            // false.
            capInfo103.hasEncryptedIc = param.c_encrypted_ic_flag == 1;
            capInfo103.hasPir = param.c_pir_flag == 1;
            capInfo103.hasPtz = param.c_ptz_flag == 1;
            capInfo103.hasMic = param.c_mic_flag == 1;
            capInfo103.hasSpeaker = param.c_speaker_flag == 1;
            capInfo103.hasSd = param.c_sd_flag == 1;
            capInfo103.hasTemperature = param.c_temperature_flag == 1;
            capInfo103.hasTimezone = param.c_timezone_flag == 1;
            capInfo103.hasNightVision = param.c_night_vison_flag == 1;
            // ethernet_flag and c_smart_connect_flag are copied as raw numbers, not reduced to
            // booleans.
            capInfo103.ethernetFlag = param.ethernet_flag;
            capInfo103.smartConnectFlag = param.c_smart_connect_flag;
            capInfo103.hasMotionDetection = param.c_motion_detection_flag == 1;
            capInfo103.hasRecordDuration = param.c_record_duration_flag == 1;
            capInfo103.hasLight = param.c_light_flag == 1;
            capInfo103.hasAudioAlarmDetection = param.c_audio_alarm_detection_flag == 1;
            // align1Enabled is true only for align1 values 1, 2 and 3, so 0, 4 or a negative value
            // gives false; the raw value is kept in align1 next to it.
            capInfo103.align1Enabled = param.align1 == 1 || param.align1 == 2 || param.align1 == 3 ? true : false;
            capInfo103.align1 = param.align1;
            capInfo103.hasBattery = param.c_battery_flag == 1;
            capInfo103.hasWakeOnLan = param.c_wake_on_lan_flag == 1;
            capInfo103.hasLedSwitch = param.c_led_sw_flag == 1;
            capInfo103.hasCameraSwitch = param.c_camera_sw_flag == 1;
            capInfo103.hasCameraMicSwitch = param.c_camera_mic_sw_flag == 1;
            capInfo103.hasCloudStorage = param.c_cloud_storage_flag == 1;
            capInfo103.hasStreamAuthentication = param.c_stream_authentication_flag == 1;
            capInfo103.hasBatteryLevel = param.c_battery_level_flag == 1;
            capInfo103.hasNetlinkSignal = param.c_netlink_signal_flag == 1;
            capInfo103.hasAlexaVoiceService = param.c_Alexa_Voice_Service_flag == 1;
            // hasAlexaSkillsKit needs the whole flag to equal 1, whereas the three bit fields
            // below test single bits: a flag of 3 gives hasAlexaSkillsKit false but
            // alexaSkillsKitBit1 and alexaSkillsKitBit2 true, and a flag of 5 sets Bit1 and Bit4.
            capInfo103.hasAlexaSkillsKit = param.c_Alexa_Skills_Kit_flag == 1;
            capInfo103.alexaSkillsKitBit1 = (param.c_Alexa_Skills_Kit_flag&0x01) == 1;
            capInfo103.alexaSkillsKitBit2 = (param.c_Alexa_Skills_Kit_flag&0x02) == 2;
            capInfo103.alexaSkillsKitBit4 = (param.c_Alexa_Skills_Kit_flag&0x04) == 4;
            capInfo103.hasHumidity = param.c_humidity_flag == 1;
            capInfo103.hasWbgt = param.c_wbgt_flag == 1;
            capInfo103.hasDoorbellLed = param.c_doorbell_led == 1;
            capInfo103.hasDoorbellRing = param.c_doorbell_ring == 1;
            capInfo103.hasPirDistance = param.c_pir_distance_flag == 1;
            // Unlike the other flags, any nonzero c_iot_sensor_flag counts as having an IoT
            // sensor, so a value of 2 gives true; the raw value is kept in iotSensorFlag.
            capInfo103.hasIotSensor = param.c_iot_sensor_flag != 0;
            capInfo103.iotSensorFlag = param.c_iot_sensor_flag;
        }
    }
}
