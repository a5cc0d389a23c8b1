package com.obravia.platform.device.model;

/** A device's own description; it also answers as the DeviceInfo the settings screen reads. */
public class DevInfo extends DeviceInfo {
    public String devType;
    public String systemSoftVersion;
    public String appSoftVersion;
    public String systemVersion;
    public String appVersion;
    public String gatewayVersion;
    public int ntscPal;
    public int sdCardStatus;
    public long sdUsedSize;
    public long sdFreeSize;
    public String wifiName;
}
