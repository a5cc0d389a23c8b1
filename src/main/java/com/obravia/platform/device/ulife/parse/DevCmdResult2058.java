/*
 * Reuses GetDevWbgtResult unchanged and forwards the caller's channel with the other arguments.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.GetDevWbgtResult;

public class DevCmdResult2058 extends GetDevWbgtResult {
    public DevCmdResult2058(int channel, int eventType, int responseCode, String json) {
        super(channel, eventType, responseCode, json);
    }
}
