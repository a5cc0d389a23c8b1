/*
 * Binds a reply to DevCmd.setWifiInfo on channel 0, with no parsing beyond DevResult.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.DevResult;

public class DevCmdResult834 extends DevResult {
    public DevCmdResult834(int eventType, int responseCode, String json) {
        super(0, DevCmd.setWifiInfo, eventType, responseCode, json);
    }
}
