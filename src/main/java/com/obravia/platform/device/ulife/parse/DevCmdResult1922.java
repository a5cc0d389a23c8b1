/*
 * Reuses GetAllAlarmListResult unchanged, fixing the channel at 0 because callers pass none.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.GetAllAlarmListResult;

public class DevCmdResult1922 extends GetAllAlarmListResult {
    public DevCmdResult1922(int eventType, int responseCode, String json) {
        super(0, eventType, responseCode, json);
    }
}
