package com.obravia.platform.device.result;

import com.google.gson.JsonObject;

/**
 * Reads un_battery_level from a battery answer; the level stays 0 when there is no value object or
 * no key.
 */
public class GetBatteryLevelResult extends DevResult {
    protected int level;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        level = DevJson.i(p, "un_battery_level");
    }

    public int getLevel() {
        return level;
    }

    public GetBatteryLevelResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getBatteryLevel, eventType, responseCode, json);
    }
}
