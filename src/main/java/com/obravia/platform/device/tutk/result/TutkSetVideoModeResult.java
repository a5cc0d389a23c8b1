/*
 * Tags a reply with DevCmd.setVideoMode and adds no parsing, so only the base DevResult data is
 * available.
 */
package com.obravia.platform.device.tutk.result;

import com.obravia.platform.device.result.DevResult;

public class TutkSetVideoModeResult extends DevResult {
    public TutkSetVideoModeResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.setVideoMode, eventType, responseCode, json);
    }
}
