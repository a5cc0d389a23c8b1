/*
 * Binds a reply to DevCmd.setVideoMode on channel 0, with no parsing beyond DevResult.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.DevResult;

public class DevCmdResult880 extends DevResult {
    public DevCmdResult880(int eventType, int responseCode, String json) {
        super(0, DevCmd.setVideoMode, eventType, responseCode, json);
    }
}
