/*
 * Reuses ResetDevTimeResult, so getResultCode returns responseCode, with the channel fixed at 0.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.ResetDevTimeResult;

public class DevCmdResult995 extends ResetDevTimeResult {
    public DevCmdResult995(int eventType, int responseCode, String json) {
        super(0, eventType, responseCode, json);
    }
}
