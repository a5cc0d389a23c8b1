/*
 * Binds a reply to DevCmd.cancelUpdate on channel 0, with no parsing beyond DevResult.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.DevResult;

public class DevCmdResult1106 extends DevResult {
    public DevCmdResult1106(int eventType, int responseCode, String json) {
        super(0, DevCmd.cancelUpdate, eventType, responseCode, json);
    }
}
