/*
 * Binds a reply to DevCmd.getChannelPirdetect on channel 0, with no parsing beyond DevResult.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.DevResult;

public class DevCmdResult4110 extends DevResult {
    public DevCmdResult4110(int eventType, int responseCode, String json) {
        super(0, DevCmd.getChannelPirdetect, eventType, responseCode, json);
    }
}
