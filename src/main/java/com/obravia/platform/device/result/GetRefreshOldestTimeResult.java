/*
 * Holds the oldest time a device reports. parserJson copies a_oldest_time from the parameter
 * object as a string without converting it, and getTime returns it.
 */
package com.obravia.platform.device.result;

import com.google.gson.JsonObject;

public class GetRefreshOldestTimeResult extends DevResult {
    protected String time;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        // If there is no parameter object, time stays null.
        if (p == null) return;
        time = DevJson.s(p, "a_oldest_time");
    }

    public String getTime() {
        return time;
    }

    public GetRefreshOldestTimeResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getRefreshOldestTime, eventType, responseCode, json);
    }
}
