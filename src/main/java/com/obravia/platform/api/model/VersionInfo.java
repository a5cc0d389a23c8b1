/*
 * Public-field holder; hasNewVersion defaults to false and the strings default to null until set.
 */
package com.obravia.platform.api.model;

/**
 * Newer firmware or app version of a device, if the server has one.
 */
public class VersionInfo {
    public String deviceId;
    public boolean hasNewVersion;
    public String app;
    public String fw;
    public String upsIp;
    public int upsPort;
    public String versionName;
    public String description;
    public String descriptionExtra;
}
