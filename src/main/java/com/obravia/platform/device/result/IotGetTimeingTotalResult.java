/*
 * Marks a device reply as the answer to iotGetTimeingTotal; it adds no parsing of its own.
 */
package com.obravia.platform.device.result;

public class IotGetTimeingTotalResult extends DevResult {

    public IotGetTimeingTotalResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.iotGetTimeingTotal, eventType, responseCode, json);
    }
}
