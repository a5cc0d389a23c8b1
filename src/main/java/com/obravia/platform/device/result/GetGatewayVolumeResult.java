package com.obravia.platform.device.result;

import com.google.gson.JsonObject;

/**
 * Reads the gateway volume from un_volume; it stays 0 when the answer is empty, malformed or has
 * no such key.
 */
public class GetGatewayVolumeResult extends DevResult {
    protected int volume;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        volume = DevJson.i(p, "un_volume");
    }

    public int getVolume() {
        return volume;
    }

    public GetGatewayVolumeResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getGatewayVolume, eventType, responseCode, json);
    }
}
