/*
 * Binds a reply to DevCmd.getTlightSwitch on channel 0, with no parsing beyond DevResult.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.DevResult;

public class DevCmdResult2094 extends DevResult {
    public DevCmdResult2094(int eventType, int responseCode, String json) {
        super(0, DevCmd.getTlightSwitch, eventType, responseCode, json);
    }
}
