/*
 * Tags a reply with DevCmd.setAudioDetect and adds no parsing, so only the base DevResult data is
 * available.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.DevResult;

public class TutkSetAudioDetectResult extends DevResult {
    public TutkSetAudioDetectResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.setAudioDetect, eventType, responseCode, json);
    }
}
