/*
 * Tags a device reply with the getSubDeviceInfo command and adds no fields or parsing.
 */
package com.obravia.platform.device.result;

public class GetSubDeviceInfoResult extends DevResult {

    public GetSubDeviceInfoResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getSubDeviceInfo, eventType, responseCode, json);
    }
}
