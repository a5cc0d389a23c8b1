/*
 * Tags a reply with DevCmd.getDevSdInfo and adds no parsing, so only the base DevResult data is
 * available.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.DevResult;

public class TutkGetDevSdInfoResult extends DevResult {
    public TutkGetDevSdInfoResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getDevSdInfo, eventType, responseCode, json);
    }
}
