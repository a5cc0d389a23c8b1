/*
 * Reuses GetAudioDetectResult unchanged, fixing the channel at 0 because callers pass none.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.GetAudioDetectResult;

public class DevCmdResult1009 extends GetAudioDetectResult {
    public DevCmdResult1009(int eventType, int responseCode, String json) {
        super(0, eventType, responseCode, json);
    }
}
