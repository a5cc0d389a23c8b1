package com.obravia.platform.device.result;

import com.google.gson.JsonObject;
import com.obravia.platform.device.model.DevInfo;

/**
 * Builds a DevInfo through DevJson.devInfo. devInfo stays null when param finds no value object,
 * and missing keys give null strings and zero numbers.
 */
public class GetDevInfoResult extends DevResult {
    protected DevInfo devInfo;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        devInfo = DevJson.devInfo(p);
    }

    public DevInfo getDevInfo() {
        return devInfo;
    }

    public GetDevInfoResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getDevInfo, eventType, responseCode, json);
    }
}
