/*
 * Tags a reply with DevCmd.setMotionDetect and adds no parsing, so only the base DevResult data is
 * available.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.DevResult;

public class TutkSetMotionDetectResult extends DevResult {
    public TutkSetMotionDetectResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.setMotionDetect, eventType, responseCode, json);
    }
}
