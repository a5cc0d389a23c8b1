/*
 * Binds a reply to DevCmd.getVoiceOperatedSwitch on channel 0, with no parsing beyond DevResult.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.DevResult;

public class DevCmdResult2098 extends DevResult {
    public DevCmdResult2098(int eventType, int responseCode, String json) {
        super(0, DevCmd.getVoiceOperatedSwitch, eventType, responseCode, json);
    }
}
