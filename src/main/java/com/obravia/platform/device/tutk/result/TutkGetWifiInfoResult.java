/*
 * Tags a reply with DevCmd.getWifiInfo and adds no parsing, so only the base DevResult data is
 * available.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.DevResult;

public class TutkGetWifiInfoResult extends DevResult {
    public TutkGetWifiInfoResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getWifiInfo, eventType, responseCode, json);
    }
}
