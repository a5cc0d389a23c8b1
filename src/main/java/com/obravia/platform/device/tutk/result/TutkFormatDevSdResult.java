/*
 * Passes every argument unchanged to FormatDevSdResult, so the command and the parsing stay those
 * of the parent.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.FormatDevSdResult;

public class TutkFormatDevSdResult extends FormatDevSdResult {
    public TutkFormatDevSdResult(int channel, int eventType, int responseCode, String json) {
        super(channel, eventType, responseCode, json);
    }
}
