/*
 * Reuses FormatDevSdResult unchanged, fixing the channel at 0 because callers pass none.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.FormatDevSdResult;

public class DevCmdResult987 extends FormatDevSdResult {
    public DevCmdResult987(int eventType, int responseCode, String json) {
        super(0, eventType, responseCode, json);
    }
}
