/*
 * Forwards all arguments unchanged to GetTimeInfoResult, so time zone and UTC time parsing apply
 * as they are.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.GetTimeInfoResult;

public class TutkGetTimeInfoResult extends GetTimeInfoResult {
    public TutkGetTimeInfoResult(int channel, int eventType, int responseCode, String json) {
        super(channel, eventType, responseCode, json);
    }
}
