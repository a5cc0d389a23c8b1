/*
 * Forwards all arguments to ResetDevTimeResult, so getResultCode still returns the inherited
 * responseCode.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.ResetDevTimeResult;

public class TutkResetDevTimeResult extends ResetDevTimeResult {
    public TutkResetDevTimeResult(int channel, int eventType, int responseCode, String json) {
        super(channel, eventType, responseCode, json);
    }
}
