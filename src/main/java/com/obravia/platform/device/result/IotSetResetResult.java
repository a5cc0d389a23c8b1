/*
 * Marks a device reply as the answer to iotSetReset, with no extra parsing.
 */
package com.obravia.platform.device.result;

public class IotSetResetResult extends DevResult {

    public IotSetResetResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.iotSetReset, eventType, responseCode, json);
    }
}
