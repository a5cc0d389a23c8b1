/*
 * Holds temporary storage credentials for cloud video. durationSeconds gives how long they last,
 * counted in seconds.
 */
package com.zaldefen.ulifeplus.data.cloud.entity;

/**
 * Temporary credentials for the cloud video storage.
 */
public class OssInfo {
    private String endPoint;
    private String key;
    private String secret;
    private String token;
    private long durationSeconds;

    public String getEndPoint() {
        return endPoint;
    }

    public String getKey() {
        return key;
    }

    public String getSecret() {
        return secret;
    }

    public String getToken() {
        return token;
    }

    public long getDurationSeconds() {
        return durationSeconds;
    }

    @Override
    public String toString() {
        // Prints only the end point and duration. Key, secret and token never appear in this text.
        return "OssInfo[" + endPoint + ", duration=" + durationSeconds + "]";
    }
}
