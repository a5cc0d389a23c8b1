/*
 * Tags a device reply as the answer to the upload command and adds nothing else.
 */
package com.obravia.platform.device.result;

public class UploadResult extends DevResult {

    public UploadResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.upload, eventType, responseCode, json);
    }
}
