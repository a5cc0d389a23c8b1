/*
 * Reuses CheckDoorCamStatusResult unchanged, fixing the channel at 0 because callers pass none.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.CheckDoorCamStatusResult;

public class DevCmdResult4100 extends CheckDoorCamStatusResult {
    public DevCmdResult4100(int eventType, int responseCode, String json) {
        super(0, eventType, responseCode, json);
    }
}
