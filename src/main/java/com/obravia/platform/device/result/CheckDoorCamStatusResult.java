package com.obravia.platform.device.result;

import com.google.gson.JsonObject;

/**
 * Reads un_status from a checkDoorCamStatus answer; an empty or malformed answer, or a missing
 * key, leaves status at 0.
 */
public class CheckDoorCamStatusResult extends DevResult {
    protected int status;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        status = DevJson.i(p, "un_status");
    }

    public int getStatus() {
        return status;
    }

    public CheckDoorCamStatusResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.checkDoorCamStatus, eventType, responseCode, json);
    }
}
