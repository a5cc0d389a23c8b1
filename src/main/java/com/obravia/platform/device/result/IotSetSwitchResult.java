/*
 * Marks a device reply as the answer to iotSetSwitch, with no extra parsing.
 */
package com.obravia.platform.device.result;

public class IotSetSwitchResult extends DevResult {

    public IotSetSwitchResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.iotSetSwitch, eventType, responseCode, json);
    }
}
