/*
 * Holds the timing entries a device reports. parserJson hands the whole parameter object to
 * DevJson.timings and keeps the returned list in the public iotTimeingInfos.
 */
package com.obravia.platform.device.result;

import com.google.gson.JsonObject;
import java.util.List;
import com.obravia.platform.device.model.TimingInfo;

public class IotGetTimeingResult extends DevResult {
    public List<TimingInfo> iotTimeingInfos;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        // If there is no parameter object, the list stays null.
        if (p == null) return;
        iotTimeingInfos = DevJson.timings(p);
    }

    public IotGetTimeingResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.iotGetTimeing, eventType, responseCode, json);
    }
}
