/*
 * Reads the download status and progress from a download answer. An empty or malformed answer, or
 * a missing key, leaves the value at 0, so a progress of 0 can also mean that no data came.
 */
package com.obravia.platform.device.result;

import com.google.gson.JsonObject;

public class DownloadResult extends DevResult {
    protected int downloadStatus;
    protected int progress;

    @Override
    protected void parserJson(String json) {
        JsonObject p = DevJson.param(json);
        if (p == null) return;
        downloadStatus = DevJson.i(p, "status");
        progress = DevJson.i(p, "progress");
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public int getProgress() {
        return progress;
    }

    public DownloadResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.download, eventType, responseCode, json);
    }
}
