/*
 * Reuses GetDevRingResult unchanged, fixing the channel at 0 because callers pass none.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.GetDevRingResult;

public class DevCmdResult952 extends GetDevRingResult {
    public DevCmdResult952(int eventType, int responseCode, String json) {
        super(0, eventType, responseCode, json);
    }
}
