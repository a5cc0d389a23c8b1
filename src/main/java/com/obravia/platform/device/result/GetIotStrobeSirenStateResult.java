package com.obravia.platform.device.result;

import com.google.gson.JsonObject;

/**
 * Reads iot_strobe_siren_state into state, which stays 0 when the answer or key is missing.
 */
public class GetIotStrobeSirenStateResult extends DevResult {
    protected int state;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        state = DevJson.i(p, "iot_strobe_siren_state");
    }

    public int getState() {
        return state;
    }

    public GetIotStrobeSirenStateResult(int eventType, int responseCode, String json) {
        // This constructor takes no channel and always passes channel 0 to DevResult.
        super(0, DevCmd.getIotStrobeSirenState, eventType, responseCode, json);
    }
}
