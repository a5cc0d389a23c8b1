/*
 * Reuses GetHumidityResult unchanged and forwards the caller's channel along with the other
 * arguments.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.GetHumidityResult;

public class DevCmdResult2054 extends GetHumidityResult {
    public DevCmdResult2054(int channel, int eventType, int responseCode, String json) {
        super(channel, eventType, responseCode, json);
    }
}
