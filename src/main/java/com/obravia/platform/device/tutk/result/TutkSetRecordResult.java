/*
 * Tags a reply with DevCmd.setDevRecord and adds no parsing, so only the base DevResult data is
 * available.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.DevResult;

public class TutkSetRecordResult extends DevResult {
    public TutkSetRecordResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.setDevRecord, eventType, responseCode, json);
    }
}
