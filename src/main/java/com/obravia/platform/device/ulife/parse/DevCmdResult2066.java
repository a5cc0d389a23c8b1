/*
 * Binds a reply to DevCmd.getManualFeed on channel 0, with no parsing beyond DevResult.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.DevResult;

public class DevCmdResult2066 extends DevResult {
    public DevCmdResult2066(int eventType, int responseCode, String json) {
        super(0, DevCmd.getManualFeed, eventType, responseCode, json);
    }
}
