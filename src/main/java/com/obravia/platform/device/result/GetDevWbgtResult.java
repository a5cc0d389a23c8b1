package com.obravia.platform.device.result;

import com.google.gson.JsonObject;
import com.obravia.platform.device.model.WbgtInfo;

/**
 * Builds a WbgtInfo from a WBGT answer: the alarm switch as an int, and the current value and both
 * limits as doubles. wbgtInfo stays null when param finds no value object, and absent keys give 0
 * or 0.0.
 */
public class GetDevWbgtResult extends DevResult {
    protected WbgtInfo wbgtInfo;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        wbgtInfo = new WbgtInfo();
        // alarm_enale is the same switch key that GetHumidityResult reads.
        wbgtInfo.alarmEnable = DevJson.i(p, "alarm_enale");
        wbgtInfo.currWbgtValue = DevJson.d(p, "curr_wbgt_value");
        wbgtInfo.maxAlarmValue = DevJson.d(p, "max_alarm_value");
        wbgtInfo.minAlarmValue = DevJson.d(p, "min_alarm_value");
    }

    public WbgtInfo getWbgtInfo() {
        return wbgtInfo;
    }

    public GetDevWbgtResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getDevWbgt, eventType, responseCode, json);
    }
}
