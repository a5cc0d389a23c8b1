/*
 * Reuses GetMotionDetectResult unchanged, so the MotionDetectInfo parsing runs on channel 0.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.GetMotionDetectResult;

public class DevCmdResult806 extends GetMotionDetectResult {
    public DevCmdResult806(int eventType, int responseCode, String json) {
        super(0, eventType, responseCode, json);
    }
}
