/*
 * Marks a device reply as the answer to iotDelTimeing, with no extra parsing.
 */
package com.obravia.platform.device.result;

public class IotDelTimeingResult extends DevResult {

    public IotDelTimeingResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.iotDelTimeing, eventType, responseCode, json);
    }
}
