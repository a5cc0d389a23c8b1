/*
 * Binds a reply to DevCmd.getTlightStatus on channel 0, with no parsing beyond DevResult.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.DevResult;

public class DevCmdResult2104 extends DevResult {
    public DevCmdResult2104(int eventType, int responseCode, String json) {
        super(0, DevCmd.getTlightStatus, eventType, responseCode, json);
    }
}
