package com.obravia.platform.device.result;

import com.google.gson.JsonObject;

/**
 * Reads the device switch from un_camera_switch, the same key GetDevParamInfoResult reads into
 * camSwitch; it stays 0 when missing.
 */
public class GetDevSwitchResult extends DevResult {
    protected int devSwitch;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        devSwitch = DevJson.i(p, "un_camera_switch");
    }

    public int getDevSwitch() {
        return devSwitch;
    }

    public GetDevSwitchResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getDevSwitch, eventType, responseCode, json);
    }
}
