package com.obravia.platform.device.model;

/**
 * First capability level: boolean flags for PIR, PTZ, microphone, speaker and temperature.
 */
public class CapabilityA {
    public boolean hasPir;
    public boolean hasPtz;
    public boolean hasMic;
    public boolean hasSpeaker;
    public boolean hasTemperature;
}
