/*
 * Reuses GetDevSwitchResult unchanged, fixing the channel at 0 because callers pass none.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.GetDevSwitchResult;

public class DevCmdResult1556 extends GetDevSwitchResult {
    public DevCmdResult1556(int eventType, int responseCode, String json) {
        super(0, eventType, responseCode, json);
    }
}
