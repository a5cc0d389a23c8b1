package com.obravia.platform.device.result;

import com.google.gson.JsonObject;
import com.obravia.platform.device.model.LightTimeInfo;

/**
 * Builds a LightTimeInfo from a light schedule answer, with on and off hours and minutes and a
 * seven-day repeat array. timeInfo stays null when param finds no value object.
 */
public class GetLightTimeInfoResult extends DevResult {
    protected LightTimeInfo timeInfo;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        timeInfo = new LightTimeInfo();
        timeInfo.onHour = DevJson.i(p, "un_on_hour");
        timeInfo.onMinute = DevJson.i(p, "un_on_minute");
        timeInfo.offHour = DevJson.i(p, "un_off_hour");
        timeInfo.offMinute = DevJson.i(p, "un_off_minute");
        // Example: un_light_week 3 gives {true, true, false, false, false, false, false}, and bits
        // past 6 are dropped. Unlike TimingInfo's 1-based day list, the days here are 0-based
        // array positions.
        timeInfo.repeatDays = DevJson.bits(DevJson.i(p, "un_light_week"), 7);
    }

    public LightTimeInfo getTimeInfo() {
        return timeInfo;
    }

    public GetLightTimeInfoResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getLightTimeInfo, eventType, responseCode, json);
    }
}
