package com.obravia.platform.device.model;

/**
 * Switch and recording settings read by GetDevParamInfoResult, which gives record and recordSwitch
 * the same value.
 */
public class DeviceParamInfo {
    public int camSwitch;
    public int micSwitch;
    public int ledSwitch;
    public int pirDetect;
    public int record;
    public int recordSwitch;
    public int videoMode;
}
