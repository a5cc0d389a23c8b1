package com.obravia.platform.device.result;

import com.google.gson.JsonObject;
import com.obravia.platform.device.model.DevNotify;

/**
 * Builds a DevNotify from a humidity answer: the alarm switch and unit type as ints, and the
 * current reading and both limits as doubles. humInfo stays null when param finds no value object,
 * and absent keys give 0.
 */
public class GetHumidityResult extends DevResult {
    protected DevNotify humInfo;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        humInfo = new DevNotify();
        // This reads the same alarm_enale switch key that GetDevWbgtResult uses.
        humInfo.alarmEnable = DevJson.i(p, "alarm_enale");
        humInfo.humidityType = DevJson.i(p, "humidity_type");
        humInfo.currHumidityValue = DevJson.d(p, "curr_humidity_value");
        humInfo.maxAlarmValue = DevJson.d(p, "max_alarm_value");
        humInfo.minAlarmValue = DevJson.d(p, "min_alarm_value");
    }

    public DevNotify getHumInfo() {
        return humInfo;
    }

    public GetHumidityResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getHumidity, eventType, responseCode, json);
    }
}
