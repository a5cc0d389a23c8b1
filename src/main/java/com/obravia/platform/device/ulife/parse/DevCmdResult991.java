/*
 * Binds a reply to DevCmd.setPirDetect on channel 0, with no parsing beyond DevResult.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.DevResult;

public class DevCmdResult991 extends DevResult {
    public DevCmdResult991(int eventType, int responseCode, String json) {
        super(0, DevCmd.setPirDetect, eventType, responseCode, json);
    }
}
