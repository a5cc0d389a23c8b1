/*
 * Tags a reply with DevCmd.setPirDetect and adds no parsing, so only the base DevResult data is
 * available.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.DevResult;

public class TutkSetPirDetectResult extends DevResult {
    public TutkSetPirDetectResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.setPirDetect, eventType, responseCode, json);
    }
}
