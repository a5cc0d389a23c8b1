/*
 * Tags a reply with DevCmd.setWifiInfo and adds no parsing, so only the base DevResult data is
 * available.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.DevResult;

public class TutkSetWifiInfoResult extends DevResult {
    public TutkSetWifiInfoResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.setWifiInfo, eventType, responseCode, json);
    }
}
