/*
 * Binds a reply to DevCmd.getTlightTime on channel 0, with no parsing beyond DevResult.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.DevResult;

public class DevCmdResult2102 extends DevResult {
    public DevCmdResult2102(int eventType, int responseCode, String json) {
        super(0, DevCmd.getTlightTime, eventType, responseCode, json);
    }
}
