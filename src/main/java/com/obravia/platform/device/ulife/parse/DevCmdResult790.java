/*
 * Reuses GetDevRecordDurationResult unchanged, fixing the channel at 0 because callers pass none.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.GetDevRecordDurationResult;

public class DevCmdResult790 extends GetDevRecordDurationResult {
    public DevCmdResult790(int eventType, int responseCode, String json) {
        super(0, eventType, responseCode, json);
    }
}
