/*
 * Public-field holder with no logic; states such as ownFlag, onlineStatus and connectionType are
 * raw ints, and the stream user and password are plain strings.
 */
package com.obravia.platform.api.model;

/**
 * One device bound to or shared with the account, as the device list returns it.
 */
public class DeviceInfo {
    public String deviceId;
    public String deviceName;
    public int ownFlag;
    public int deviceType;
    public String streamUser;
    public String streamPassword;
    public int onlineStatus;
    public String areaId;
    public String deviceAttr;
    public int connectionType;
    public String deviceSfwVer;
    public String deviceHdwVer;
}
