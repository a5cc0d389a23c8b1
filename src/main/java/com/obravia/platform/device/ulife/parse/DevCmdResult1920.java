/*
 * Reuses GetAllRecordListResult unchanged, fixing the channel at 0 because callers pass none.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.GetAllRecordListResult;

public class DevCmdResult1920 extends GetAllRecordListResult {
    public DevCmdResult1920(int eventType, int responseCode, String json) {
        super(0, eventType, responseCode, json);
    }
}
