/*
 * Tags a reply with DevCmd.getStreamQuailty and adds no parsing, leaving only the base DevResult
 * data.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.DevResult;

public class TutkGetVideoQuailtyResult extends DevResult {
    public TutkGetVideoQuailtyResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getStreamQuailty, eventType, responseCode, json);
    }
}
