/*
 * Answers a temperature setting. getResultCode returns the inherited responseCode, because no JSON
 * is parsed.
 */
package com.obravia.platform.device.result;

public class SetTemperatureResult extends DevResult {
    public int getResultCode() {
        return responseCode;
    }

    public SetTemperatureResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.setDevTemperature, eventType, responseCode, json);
    }
}
