package com.obravia.platform.device.result;

import com.google.gson.JsonObject;

/**
 * Reads the night switch's auto flag from un_night_auto and its day/night value from un_day_night.
 * Each stays 0 when the answer or its key is missing.
 */
public class GetDevNightSwitchResult extends DevResult {
    protected int auto;
    protected int dayNight;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        auto = DevJson.i(p, "un_night_auto");
        dayNight = DevJson.i(p, "un_day_night");
    }

    public int getAuto() {
        return auto;
    }

    public int getDayNight() {
        return dayNight;
    }

    public GetDevNightSwitchResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getDevNightSwitch, eventType, responseCode, json);
    }
}
