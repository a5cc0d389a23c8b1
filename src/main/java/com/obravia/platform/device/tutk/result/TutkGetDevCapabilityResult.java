/*
 * Turns a device capability reply into one of three capability models, chosen by the response
 * code. Code 101 fills capInfo101 from ResponseA, 102 fills capInfo102 from ResponseB, and 103
 * fills capInfo103 from ResponseC. Each handler parses the JSON with the inherited gson and copies
 * the flags, where only the value 1 counts as present. The base parser runs first, then capType
 * records the code so a reader knows which of the three fields this reply populated.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.model.CapabilityA;
import com.obravia.platform.device.model.CapabilityB;
import com.obravia.platform.device.model.CapabilityC;
import com.obravia.platform.device.result.GetDevCapabilityResult;

/**
 * @desc：获取设备能力
 * @fileName ：TutkGetDevCapabilityResult.java
 */

public class TutkGetDevCapabilityResult extends GetDevCapabilityResult {


    public TutkGetDevCapabilityResult(int apiType, int object, int responseCode, String jsonData) {
        super(apiType, object, responseCode, jsonData);
    }


    /**
     * Gson target for the 101 layout, the smallest set of flags; a key missing from the JSON
     * leaves its int at 0, which reads as absent.
     */
    class ResponseA {
        public int pir_flag;
        public int ptz_flag;
        public int mic_flag;
        public int speaker_flag;
        public int temperature_flag;

        public int resolution_0_flag;
        public int resolution_1_flag;
    }

    /**
     * Gson target for the 102 layout; c_device_type and c_smart_connect_flag carry values rather
     * than 0/1 flags.
     */
    class ResponseB {
        public int c_encrypted_ic_flag;
        public int c_device_type;
        public int c_pir_flag; //0:无 1:有
        public int c_ptz_flag; //0:无 1:有
        public int c_mic_flag; //0:无 1:有
        public int c_speaker_flag; //0:无 1:有
        public int c_sd_flag; //0:无 1:有
        public int c_temperature_flag; //0:无 1:有
        public int c_timezone_flag; //0:无 1:有
        public int c_night_vison_flag; //0:无 1:有

        public int un_resolution_0_flag; //0:无 1:有
        public int un_resolution_1_flag; //0:无 1:有
        public int un_resolution_2_flag; //0:无 1:有
        public int ethernet_flag; //0:无 1:有
        public int c_smart_connect_flag;
        public int c_motion_detection_flag; //0:无 1:有
        public int c_record_duration_flag;//0:无 1:有

    }

    /**
     * Gson target for the 103 layout: the 102 fields plus light and voice detection flags.
     */
    class ResponseC {
        public int c_encrypted_ic_flag;
        public int c_device_type;
        public int c_pir_flag; //0:无 1:有
        public int c_ptz_flag; //0:无 1:有
        public int c_mic_flag; //0:无 1:有
        public int c_speaker_flag; //0:无 1:有
        public int c_sd_flag; //0:无 1:有
        public int c_temperature_flag; //0:无 1:有
        public int c_timezone_flag; //0:无 1:有
        public int c_night_vison_flag; //0:无 1:有
        public int c_light_flag; //0:无 1:有
        public int c_voice_detection_flag; //0:无 1:有 声音检测

        public int un_resolution_0_flag; //0:无 1:有
        public int un_resolution_1_flag; //0:无 1:有
        public int un_resolution_2_flag; //0:无 1:有
        public int ethernet_flag; //0:无 1:有
        public int c_smart_connect_flag;
        public int c_motion_detection_flag; //0:无 1:有
        public int c_record_duration_flag;//0:无 1:有
        public int align1;

    }

    /**
     * A flag is true only when it equals exactly 1, so a value of 2 or a missing key both give
     * false.
     */
    private void handleA(String jsonData) {
        ResponseA data = gson.fromJson(jsonData, ResponseA.class);
        capInfo101 = new CapabilityA();
        capInfo101.hasPir = (data.pir_flag == 1);
        capInfo101.hasPtz = (data.ptz_flag == 1);
        capInfo101.hasMic = (data.mic_flag == 1);
        capInfo101.hasSpeaker = (data.speaker_flag == 1);
        capInfo101.hasTemperature = (data.temperature_flag == 1);
    }

    /**
     * deviceType and smartConnectFlag are copied as raw ints; every other field becomes a boolean
     * by comparing with 1.
     */
    private void handleB(String jsonData) {
        ResponseB data = gson.fromJson(jsonData, ResponseB.class);
        capInfo102 = new CapabilityB();
        capInfo102.deviceType = data.c_device_type;
        capInfo102.hasEncryptedIc = (data.c_encrypted_ic_flag == 1);
        capInfo102.hasPir = (data.c_pir_flag == 1);
        capInfo102.hasPtz = (data.c_ptz_flag == 1);
        capInfo102.hasMic = (data.c_mic_flag == 1);
        capInfo102.hasSpeaker = (data.c_speaker_flag == 1);
        capInfo102.hasSd = (data.c_sd_flag == 1);
        capInfo102.hasTemperature = (data.c_temperature_flag == 1);
        capInfo102.hasTimezone = (data.c_timezone_flag == 1);
        capInfo102.hasNightVision = (data.c_night_vison_flag == 1);
        capInfo102.hasEthernet = (data.ethernet_flag == 1);
        capInfo102.smartConnectFlag = (data.c_smart_connect_flag);
        capInfo102.hasMotionDetection = (data.c_motion_detection_flag == 1);
        capInfo102.hasRecordDuration = (data.c_record_duration_flag == 1);
    }

    private void handleC(String jsonData) {
        ResponseC data = gson.fromJson(jsonData, ResponseC.class);
        capInfo103 = new CapabilityC();
        capInfo103.deviceType = data.c_device_type;
        capInfo103.hasEncryptedIc = (data.c_encrypted_ic_flag == 1);
        capInfo103.hasPir = (data.c_pir_flag == 1);
        capInfo103.hasPtz = (data.c_ptz_flag == 1);
        capInfo103.hasMic = (data.c_mic_flag == 1);
        capInfo103.hasSpeaker = (data.c_speaker_flag == 1);
        capInfo103.hasSd = (data.c_sd_flag == 1);
        capInfo103.hasTemperature = (data.c_temperature_flag == 1);
        capInfo103.hasTimezone = (data.c_timezone_flag == 1);
        capInfo103.hasNightVision = (data.c_night_vison_flag == 1);

        // In this layout ethernet is kept as the raw int, whereas the 102 handler turns it into a
        // boolean.
        capInfo103.ethernetFlag = (data.ethernet_flag);
        capInfo103.smartConnectFlag = (data.c_smart_connect_flag);
        capInfo103.hasMotionDetection = (data.c_motion_detection_flag == 1);
        capInfo103.hasRecordDuration = (data.c_record_duration_flag == 1);
        capInfo103.hasLight = (data.c_light_flag == 1);
        capInfo103.hasVoiceDetection = (data.c_voice_detection_flag == 1);
    }

    @Override
    protected void parserJson(String jsonData) {
        super.parserJson(jsonData);

        // the response code tells which capability layout the device sent
        capType = responseCode;
        if (101 == responseCode) {
            handleA(jsonData);
        } else if (102 == responseCode) {
            handleB(jsonData);
        } else if (103 == responseCode) {
            handleC(jsonData);
        }
    }


}
