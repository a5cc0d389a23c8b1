/*
 * Binds a reply to DevCmd.getFeedRemain on channel 0, with no parsing beyond DevResult.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.DevResult;

public class DevCmdResult2088 extends DevResult {
    public DevCmdResult2088(int eventType, int responseCode, String json) {
        super(0, DevCmd.getFeedRemain, eventType, responseCode, json);
    }
}
