/*
 * Forwards all arguments to SetTemperatureResult, so getResultCode still returns the inherited
 * responseCode unchanged.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.SetTemperatureResult;

public class TutkSetTemperatureResult extends SetTemperatureResult {
    public TutkSetTemperatureResult(int channel, int eventType, int responseCode, String json) {
        super(channel, eventType, responseCode, json);
    }
}
