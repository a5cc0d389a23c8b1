package com.obravia.platform.device.model;

public class CapabilityB {
    public int deviceType;
    public boolean hasEncryptedIc;
    public boolean hasPir;
    public boolean hasPtz;
    public boolean hasMic;
    public boolean hasSpeaker;
    public boolean hasSd;
    public boolean hasTemperature;
    public boolean hasTimezone;
    public boolean hasNightVision;
    public boolean hasEthernet;
    public int smartConnectFlag;
    public boolean hasMotionDetection;
    public boolean hasRecordDuration;
}
