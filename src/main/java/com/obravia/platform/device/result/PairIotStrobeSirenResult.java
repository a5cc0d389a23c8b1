/*
 * Carries the sensor id returned when pairing a strobe siren, read from iot_sensor_id into a
 * public field.
 */
package com.obravia.platform.device.result;

import com.google.gson.JsonObject;

public class PairIotStrobeSirenResult extends DevResult {
    public String iotSensorId;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        iotSensorId = DevJson.s(p, "iot_sensor_id");
    }

    public PairIotStrobeSirenResult(int eventType, int responseCode, String json) {
        // The channel is fixed at 0, because callers pass no channel.
        super(0, DevCmd.pairIotStrobeSiren, eventType, responseCode, json);
    }
}
