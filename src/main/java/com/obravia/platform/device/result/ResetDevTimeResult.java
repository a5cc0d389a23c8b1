/*
 * Answers a device time reset. getResultCode exposes the inherited responseCode, because no JSON
 * is parsed.
 */
package com.obravia.platform.device.result;

public class ResetDevTimeResult extends DevResult {
    public int getResultCode() {
        return responseCode;
    }

    public ResetDevTimeResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.resetDevTime, eventType, responseCode, json);
    }
}
