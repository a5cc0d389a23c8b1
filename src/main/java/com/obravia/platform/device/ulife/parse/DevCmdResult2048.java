/*
 * Reuses GetBatteryLevelResult unchanged and forwards the caller's channel along with the other
 * arguments.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.GetBatteryLevelResult;

public class DevCmdResult2048 extends GetBatteryLevelResult {
    public DevCmdResult2048(int channel, int eventType, int responseCode, String json) {
        super(channel, eventType, responseCode, json);
    }
}
