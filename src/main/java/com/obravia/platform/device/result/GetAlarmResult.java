package com.obravia.platform.device.result;

import com.google.gson.JsonObject;
import com.obravia.platform.device.model.AlarmInfo;

/**
 * Builds an AlarmInfo from an alarm answer, taking type, push type, channel, time, message and
 * clip url. When param returns null no AlarmInfo is made, and getDevAlarmInfo returns null.
 */
public class GetAlarmResult extends DevResult {
    protected AlarmInfo alarmInfo;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        alarmInfo = new AlarmInfo();
        alarmInfo.type = DevJson.i(p, "type");
        // type and alarmType carry the same value, and time and timestamp do the same below.
        alarmInfo.alarmType = alarmInfo.type;
        alarmInfo.pushType = DevJson.i(p, "push_type");
        alarmInfo.channel = DevJson.i(p, "channel");
        alarmInfo.timestamp = DevJson.s(p, "time");
        alarmInfo.time = alarmInfo.timestamp;
        alarmInfo.msg = DevJson.s(p, "msg");
        // A missing url key gives null here, which replaces the field's empty-string default.
        alarmInfo.url = DevJson.s(p, "url");
    }

    public AlarmInfo getDevAlarmInfo() {
        return alarmInfo;
    }

    public GetAlarmResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getAlarm, eventType, responseCode, json);
    }
}
