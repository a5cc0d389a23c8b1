/*
 * Marks a device reply as the answer to iotSetTimeing, with no extra parsing.
 */
package com.obravia.platform.device.result;

public class IotSetTimeingResult extends DevResult {

    public IotSetTimeingResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.iotSetTimeing, eventType, responseCode, json);
    }
}
