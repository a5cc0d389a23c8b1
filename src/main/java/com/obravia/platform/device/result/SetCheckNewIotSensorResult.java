/*
 * Reads the id of a newly found IoT sensor from iot_sensor_id, with the channel fixed at 0.
 */
package com.obravia.platform.device.result;

import com.google.gson.JsonObject;

public class SetCheckNewIotSensorResult extends DevResult {
    public String iotSensorId;
    public int resultCode;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        iotSensorId = DevJson.s(p, "iot_sensor_id");
        // This copies the inherited responseCode only when a parameter object exists; otherwise
        // resultCode stays 0, whatever the device answered.
        resultCode = responseCode;
    }

    public SetCheckNewIotSensorResult(int eventType, int responseCode, String json) {
        super(0, DevCmd.setCheckNewIotSensor, eventType, responseCode, json);
    }
}
