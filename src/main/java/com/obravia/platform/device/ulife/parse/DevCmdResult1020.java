/*
 * Reuses GetLightTimeInfoResult unchanged, fixing the channel at 0 because callers pass none.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.GetLightTimeInfoResult;

public class DevCmdResult1020 extends GetLightTimeInfoResult {
    public DevCmdResult1020(int eventType, int responseCode, String json) {
        super(0, eventType, responseCode, json);
    }
}
