/*
 * Marks a device reply as the answer to iotDelCountdown; it carries only the base result data.
 */
package com.obravia.platform.device.result;

public class IotDelCountdownResult extends DevResult {

    public IotDelCountdownResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.iotDelCountdown, eventType, responseCode, json);
    }
}
