package com.obravia.platform.device.result;

import com.google.gson.JsonObject;

/**
 * Reads the device's channel count from chn_num; an empty, malformed or keyless answer leaves it
 * at 0.
 */
public class GetDevChnNumResult extends DevResult {
    protected int chnNum;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        chnNum = DevJson.i(p, "chn_num");
    }

    public int getDevChnNum() {
        return chnNum;
    }

    public GetDevChnNumResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getDevChnNum, eventType, responseCode, json);
    }
}
