package com.obravia.platform.device.result;

import com.google.gson.JsonObject;

/**
 * Reads the selected ring number from un_ring, and leaves it at 0 when the answer carries none.
 */
public class GetDevRingResult extends DevResult {
    protected int ringSrcNo;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        ringSrcNo = DevJson.i(p, "un_ring");
    }

    public int getRingSrcNo() {
        return ringSrcNo;
    }

    public GetDevRingResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getDevRing, eventType, responseCode, json);
    }
}
