/*
 * Binds a reply to DevCmd.setAudioDetect on channel 0, with no parsing beyond DevResult.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.DevResult;

public class DevCmdResult1007 extends DevResult {
    public DevCmdResult1007(int eventType, int responseCode, String json) {
        super(0, DevCmd.setAudioDetect, eventType, responseCode, json);
    }
}
