/*
 * Binds a reply to DevCmd.getBowlSetting on channel 0, with no parsing beyond DevResult.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.DevResult;

public class DevCmdResult2074 extends DevResult {
    public DevCmdResult2074(int eventType, int responseCode, String json) {
        super(0, DevCmd.getBowlSetting, eventType, responseCode, json);
    }
}
