package com.obravia.platform.device.model;

/**
 * Base device record with id, attributes, connection, online and owner state, and versions;
 * DevInfo extends it.
 */
public class DeviceInfo {
    public String deviceId;
    public int deviceAttr;
    public int connectionType;
    public int onlineStatus;
    public int ownFlag;
    public String softwareVersion;
    public String hardwareVersion;
}
