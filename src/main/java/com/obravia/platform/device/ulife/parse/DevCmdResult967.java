/*
 * Binds a reply to DevCmd.getStreamPsw on the caller's channel, with no parsing beyond DevResult.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.DevResult;

public class DevCmdResult967 extends DevResult {
    public DevCmdResult967(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getStreamPsw, eventType, responseCode, json);
    }
}
