/*
 * Reuses GetTimeInfoResult unchanged, so time zone and UTC time are parsed on channel 0.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.GetTimeInfoResult;

public class DevCmdResult997 extends GetTimeInfoResult {
    public DevCmdResult997(int eventType, int responseCode, String json) {
        super(0, eventType, responseCode, json);
    }
}
