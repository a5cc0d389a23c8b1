/*
 * Carries the link signal level from a device reply. parserJson reads un_signal_level from the
 * parameter object, and getLevel returns it.
 */
package com.obravia.platform.device.result;

import com.google.gson.JsonObject;

public class GetNetlinkSignalResult extends DevResult {
    protected int level;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        // If there is no parameter object, level stays at its default of 0.
        if (p == null) return;
        level = DevJson.i(p, "un_signal_level");
    }

    public int getLevel() {
        return level;
    }

    public GetNetlinkSignalResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getNetlinkSignal, eventType, responseCode, json);
    }
}
