/*
 * Callback through which a device session hands back each DevResult, tagged with the id of the
 * device it came from.
 */
package com.obravia.platform.device.callback;

import com.obravia.platform.device.result.DevResult;

public interface DevConnListener {
    void onDevResult(String deviceId, DevResult result);
}
