package com.obravia.platform.device.model;

/**
 * Widest capability level, adding to CapabilityB flags for light, audio detection, battery,
 * switches, cloud storage, stream authentication, voice services, humidity, WBGT, doorbell and IoT
 * sensors. Most entries are booleans, but ethernetFlag, align1 and iotSensorFlag are ints, and
 * alexaSkillsKitBit1, Bit2 and Bit4 are separate booleans beside hasAlexaSkillsKit.
 */
public class CapabilityC extends CapabilityB {
    public int ethernetFlag;
    public boolean hasLight;
    public boolean hasVoiceDetection;
    public boolean hasAudioAlarmDetection;
    public boolean align1Enabled;
    public int align1;
    public boolean hasBattery;
    public boolean hasWakeOnLan;
    public boolean hasLedSwitch;
    public boolean hasCameraSwitch;
    public boolean hasCameraMicSwitch;
    public boolean hasCloudStorage;
    public boolean hasStreamAuthentication;
    public boolean hasBatteryLevel;
    public boolean hasNetlinkSignal;
    public boolean hasAlexaVoiceService;
    public boolean hasAlexaSkillsKit;
    public boolean alexaSkillsKitBit1;
    public boolean alexaSkillsKitBit2;
    public boolean alexaSkillsKitBit4;
    public boolean hasHumidity;
    public boolean hasWbgt;
    public boolean hasDoorbellLed;
    public boolean hasDoorbellRing;
    public boolean hasPirDistance;
    public boolean hasIotSensor;
    public int iotSensorFlag;
}
