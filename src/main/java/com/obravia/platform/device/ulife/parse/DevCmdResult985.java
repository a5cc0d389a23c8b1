/*
 * Binds a reply to DevCmd.getDevSdInfo on channel 0, with no parsing beyond DevResult.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.DevResult;

public class DevCmdResult985 extends DevResult {
    public DevCmdResult985(int eventType, int responseCode, String json) {
        super(0, DevCmd.getDevSdInfo, eventType, responseCode, json);
    }
}
