package com.obravia.platform.device.result;

import com.google.gson.JsonObject;

/**
 * Reads the recording duration from un_duration; it stays 0 for an empty, malformed or keyless
 * answer.
 */
public class GetDevRecordDurationResult extends DevResult {
    protected int duration;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        duration = DevJson.i(p, "un_duration");
    }

    public int getDuration() {
        return duration;
    }

    public GetDevRecordDurationResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getDevRecordDuration, eventType, responseCode, json);
    }
}
