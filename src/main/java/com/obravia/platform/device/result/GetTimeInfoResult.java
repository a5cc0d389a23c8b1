/*
 * Reads the device clock settings into a DevParams. parserJson fills timeZone from un_time_zone
 * and utcTime from un_utc_time, and getDevTimeInfo returns that object.
 */
package com.obravia.platform.device.result;

import com.google.gson.JsonObject;
import com.obravia.platform.device.model.DevParams;

public class GetTimeInfoResult extends DevResult {
    protected DevParams timeInfo;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        // If there is no parameter object, timeInfo stays null, and getDevTimeInfo returns null.
        if (p == null) return;
        timeInfo = new DevParams();
        timeInfo.timeZone = DevJson.i(p, "un_time_zone");
        timeInfo.utcTime = DevJson.l(p, "un_utc_time");
    }

    public DevParams getDevTimeInfo() {
        return timeInfo;
    }

    public GetTimeInfoResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getTimeInfo, eventType, responseCode, json);
    }
}
