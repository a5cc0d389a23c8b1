/*
 * Marks a device reply as the answer to iotSetCountDown; it adds no parsing of its own.
 */
package com.obravia.platform.device.result;

public class IotSetCountDownResult extends DevResult {

    public IotSetCountDownResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.iotSetCountDown, eventType, responseCode, json);
    }
}
