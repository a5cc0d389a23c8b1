package com.obravia.platform.device.result;

import com.google.gson.JsonObject;
import com.obravia.platform.device.model.DeviceParamInfo;

/**
 * Builds a DeviceParamInfo from a parameter answer with one int per key, and 0 for any key that is
 * absent. paramInfo stays null when param finds no value object, so getDevParamInfo can return
 * null.
 */
public class GetDevParamInfoResult extends DevResult {
    protected DeviceParamInfo paramInfo;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        paramInfo = new DeviceParamInfo();
        paramInfo.camSwitch = DevJson.i(p, "un_camera_switch");
        paramInfo.micSwitch = DevJson.i(p, "un_mic_switch");
        paramInfo.ledSwitch = DevJson.i(p, "un_led_switch");
        // pirDetect is read from the plain un_switch key.
        paramInfo.pirDetect = DevJson.i(p, "un_switch");
        paramInfo.record = DevJson.i(p, "un_record");
        // recordSwitch copies record, so both always match after parsing.
        paramInfo.recordSwitch = paramInfo.record;
        paramInfo.videoMode = DevJson.i(p, "un_video_mode");
    }

    public DeviceParamInfo getDevParamInfo() {
        return paramInfo;
    }

    public GetDevParamInfoResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getDevParamInfo, eventType, responseCode, json);
    }
}
