/*
 * Reuses GetDevWifiListResult unchanged and forwards the caller's channel along with the other
 * arguments.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.GetDevWifiListResult;

public class DevCmdResult1554 extends GetDevWifiListResult {
    public DevCmdResult1554(int channel, int eventType, int responseCode, String json) {
        super(channel, eventType, responseCode, json);
    }
}
