/*
 * Reuses SetUpdateResult and its result-code rule unchanged, with the channel fixed at 0.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.SetUpdateResult;

public class DevCmdResult1104 extends SetUpdateResult {
    public DevCmdResult1104(int eventType, int responseCode, String json) {
        super(0, eventType, responseCode, json);
    }
}
