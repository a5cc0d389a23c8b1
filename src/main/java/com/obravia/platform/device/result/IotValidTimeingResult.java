/*
 * Marks a device reply as the answer to iotValidTimeing; it adds no parsing of its own.
 */
package com.obravia.platform.device.result;

public class IotValidTimeingResult extends DevResult {

    public IotValidTimeingResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.iotValidTimeing, eventType, responseCode, json);
    }
}
