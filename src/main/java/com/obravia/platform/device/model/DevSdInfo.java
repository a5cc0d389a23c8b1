package com.obravia.platform.device.model;

/**
 * SD card status with used and free sizes, read by DevJson.sdInfo.
 */
public class DevSdInfo {
    public int status;
    public long usedSize;
    public long freeSize;
}
