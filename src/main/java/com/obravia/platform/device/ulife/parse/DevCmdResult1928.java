/*
 * Reuses GetRefreshOldestTimeResult unchanged, so a_oldest_time is parsed on channel 0.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.GetRefreshOldestTimeResult;

public class DevCmdResult1928 extends GetRefreshOldestTimeResult {
    public DevCmdResult1928(int eventType, int responseCode, String json) {
        super(0, eventType, responseCode, json);
    }
}
