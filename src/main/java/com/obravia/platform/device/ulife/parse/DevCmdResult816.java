/*
 * Reuses GetDevInfoResult unchanged, fixing the channel at 0 because callers pass none.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.GetDevInfoResult;

public class DevCmdResult816 extends GetDevInfoResult {
    public DevCmdResult816(int eventType, int responseCode, String json) {
        super(0, eventType, responseCode, json);
    }
}
