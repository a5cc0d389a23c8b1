/*
 * Binds a reply to DevCmd.setMotionDetect on channel 0, with no parsing beyond DevResult.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.DevResult;

public class DevCmdResult804 extends DevResult {
    public DevCmdResult804(int eventType, int responseCode, String json) {
        super(0, DevCmd.setMotionDetect, eventType, responseCode, json);
    }
}
