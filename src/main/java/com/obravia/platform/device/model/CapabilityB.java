package com.obravia.platform.device.model;

/**
 * Second capability level, adding to CapabilityA a device type, SD, time zone, night vision,
 * Ethernet and motion flags, and an int smart-connect flag.
 */
public class CapabilityB extends CapabilityA {
    public int deviceType;
    public boolean hasEncryptedIc;
    public boolean hasSd;
    public boolean hasTimezone;
    public boolean hasNightVision;
    public boolean hasEthernet;
    public int smartConnectFlag;
    public boolean hasMotionDetection;
    public boolean hasRecordDuration;
}
