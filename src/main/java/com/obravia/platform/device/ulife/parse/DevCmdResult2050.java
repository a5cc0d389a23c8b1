/*
 * Reuses GetNetlinkSignalResult unchanged and forwards the caller's channel along with the other
 * arguments.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.GetNetlinkSignalResult;

public class DevCmdResult2050 extends GetNetlinkSignalResult {
    public DevCmdResult2050(int channel, int eventType, int responseCode, String json) {
        super(channel, eventType, responseCode, json);
    }
}
