package com.obravia.platform.device.result;

import com.google.gson.JsonObject;
import com.obravia.platform.device.model.DevSdInfo;

/**
 * Reads the SD state reported after a format command into a DevSdInfo. sdInfo stays null when
 * param finds no value object, so getDevSdInfo can return null, while missing keys only give
 * zeros.
 */
public class FormatDevSdResult extends DevResult {
    protected DevSdInfo sdInfo;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        sdInfo = DevJson.sdInfo(p);
    }

    public DevSdInfo getDevSdInfo() {
        return sdInfo;
    }

    public FormatDevSdResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.formatDevSdCard, eventType, responseCode, json);
    }
}
