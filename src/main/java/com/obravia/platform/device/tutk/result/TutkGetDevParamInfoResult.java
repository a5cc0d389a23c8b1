/*
 * Forwards all arguments unchanged to GetDevParamInfoResult, so its command and parsing apply as
 * they are.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.GetDevParamInfoResult;

public class TutkGetDevParamInfoResult extends GetDevParamInfoResult {
    public TutkGetDevParamInfoResult(int channel, int eventType, int responseCode, String json) {
        super(channel, eventType, responseCode, json);
    }
}
