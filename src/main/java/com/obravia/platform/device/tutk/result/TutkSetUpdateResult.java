/*
 * Forwards all arguments to SetUpdateResult, keeping its rule of preferring un_update_status over
 * responseCode.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.SetUpdateResult;

public class TutkSetUpdateResult extends SetUpdateResult {
    public TutkSetUpdateResult(int channel, int eventType, int responseCode, String json) {
        super(channel, eventType, responseCode, json);
    }
}
