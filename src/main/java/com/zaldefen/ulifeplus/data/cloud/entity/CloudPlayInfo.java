/*
 * Holds one stored cloud video segment. Bucket, key and times have only getters here. Url, file
 * path and the corrupted flag are the only fields with setters, so they get filled in after the
 * object already exists.
 */
package com.zaldefen.ulifeplus.data.cloud.entity;

/**
 * One stored cloud video segment (times in seconds): where it lies in storage (bucket, key), and
 * once fetched its url and local file.
 */
public class CloudPlayInfo {
    private String bucket;
    private String key;
    private long startTime;
    private long endTime;
    private String url;
    private String filePath;
    private boolean corrupted;

    public String getBucket() {
        return bucket;
    }

    public String getKey() {
        return key;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isCorrupted() {
        return corrupted;
    }

    public void setCorrupted(boolean corrupted) {
        this.corrupted = corrupted;
    }

    @Override
    public String toString() {
        // Leaves url and file path out, so the text names the stored segment and its time span but
        // not where or whether it was downloaded.
        return "CloudPlayInfo[" + bucket + "/" + key + ", " + startTime + "-" + endTime + "]";
    }
}
