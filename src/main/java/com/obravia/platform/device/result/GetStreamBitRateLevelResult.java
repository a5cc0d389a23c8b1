/*
 * Carries a stream bit-rate level. parserJson reads un_bit_rate_level from the parameter object,
 * and getLevel returns it.
 */
package com.obravia.platform.device.result;

import com.google.gson.JsonObject;

public class GetStreamBitRateLevelResult extends DevResult {
    protected int level;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        // If there is no parameter object, level stays at its default of 0.
        if (p == null) return;
        level = DevJson.i(p, "un_bit_rate_level");
    }

    public int getLevel() {
        return level;
    }

    public GetStreamBitRateLevelResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getStreamBitRateLevel, eventType, responseCode, json);
    }
}
