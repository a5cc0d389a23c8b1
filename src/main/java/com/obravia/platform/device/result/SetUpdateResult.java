/*
 * Reports the outcome of an update command through getResultCode.
 */
package com.obravia.platform.device.result;

import com.google.gson.JsonObject;

public class SetUpdateResult extends DevResult {
    protected int resultCode;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        // For example, {un_update_status: 3} gives 3; a parameter object without that key gives
        // responseCode; no parameter object at all leaves resultCode at 0.
        resultCode = p.has("un_update_status") ? DevJson.i(p, "un_update_status") : responseCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public SetUpdateResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.setUpdate, eventType, responseCode, json);
    }
}
