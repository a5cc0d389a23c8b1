package com.obravia.platform.device.result;

import com.google.gson.JsonObject;

/**
 * Reads light_state into lightState, which stays 0 when the answer is empty or malformed or has no
 * such key.
 */
public class GetLightStateResult extends DevResult {
    protected int lightState;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        lightState = DevJson.i(p, "light_state");
    }

    public int getLightState() {
        return lightState;
    }

    public GetLightStateResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getLightState, eventType, responseCode, json);
    }
}
