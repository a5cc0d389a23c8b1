/*
 * Reuses GetDevNightSwitchResult unchanged, fixing the channel at 0 because callers pass none.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.GetDevNightSwitchResult;

public class DevCmdResult1544 extends GetDevNightSwitchResult {
    public DevCmdResult1544(int eventType, int responseCode, String json) {
        super(0, eventType, responseCode, json);
    }
}
