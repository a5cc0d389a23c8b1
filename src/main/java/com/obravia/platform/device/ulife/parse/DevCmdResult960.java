/*
 * Reuses GetDevParamInfoResult unchanged, fixing the channel at 0 because callers pass none.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.GetDevParamInfoResult;

public class DevCmdResult960 extends GetDevParamInfoResult {
    public DevCmdResult960(int eventType, int responseCode, String json) {
        super(0, eventType, responseCode, json);
    }
}
