/*
 * Forwards all arguments to GetAlarmResult unchanged, adding no behaviour of its own.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.GetAlarmResult;

public class TutkGetAlarmResult extends GetAlarmResult {
    public TutkGetAlarmResult(int channel, int eventType, int responseCode, String json) {
        super(channel, eventType, responseCode, json);
    }
}
