/*
 * Flattens a device's capability answer into public flags. The three parseDevCap overloads stack:
 * each wider version first calls the narrower one, then fills its own fields. Every overload
 * returns this. A field the given set doesn't cover keeps what it held, which is false or 0 on a
 * new object.
 */
package com.zaldefen.ulifeplus.entity;

import com.obravia.platform.device.model.CapabilityA;
import com.obravia.platform.device.model.CapabilityB;
import com.obravia.platform.device.model.CapabilityC;

/**
 * What a device says it can do, read from its capability answer (sets A, B or C).
 */
public class DevCap {
    public String did;
    public boolean hasPir;
    public boolean hasPtz;
    public boolean hasMic;
    public boolean hasSpeaker;
    public boolean hasTemp;
    public boolean hasSdCard;
    public boolean hasNightVison;
    public boolean hasMotionDetection;
    public boolean hasVoiceDetection;
    public boolean hasLightFlag;
    public boolean isSupportTimeZone;
    public boolean isSupportBatteryLevel;
    public boolean isSupportNetlinkSignal;
    public boolean isSupportCamSw;
    public boolean isSupportMicSw;
    public boolean isSupportLedSw;
    public boolean isSupportStreamPsw;
    public boolean isSupportIotSensor;
    public boolean isSupportAlexaSkills;
    public boolean isSupportEhco;
    public boolean isSupportShow;
    public boolean isSupportGoogleHome;
    public boolean isSupportLullaby;
    public int lullabyType;

    /**
     * Sets did and the five flags common to every set. Note the rename: hasTemperature becomes
     * hasTemp.
     */
    public DevCap parseDevCap(String did, CapabilityA cap) {
        this.did = did;
        hasPir = cap.hasPir;
        hasPtz = cap.hasPtz;
        hasMic = cap.hasMic;
        hasSpeaker = cap.hasSpeaker;
        hasTemp = cap.hasTemperature;
        return this;
    }

    public DevCap parseDevCap(String did, CapabilityB cap) {
        // The cast makes Java pick the A overload, so did and the five basic flags are filled
        // before the B fields.
        parseDevCap(did, (CapabilityA) cap);
        hasSdCard = cap.hasSd;
        isSupportTimeZone = cap.hasTimezone;
        hasNightVison = cap.hasNightVision;
        hasMotionDetection = cap.hasMotionDetection;
        return this;
    }

    public DevCap parseDevCap(String did, CapabilityC cap) {
        // Casting to CapabilityB runs the B overload, which in turn runs A, so a C answer fills
        // every field of this class.
        parseDevCap(did, (CapabilityB) cap);
        // Either flag is enough: a device that reports only audio alarm detection still counts as
        // having voice detection.
        hasVoiceDetection = cap.hasVoiceDetection || cap.hasAudioAlarmDetection;
        hasLightFlag = cap.hasLight;
        // align1Enabled turns the lullaby on and align1 carries its type. A device with the flag
        // off still copies whatever number align1 holds.
        isSupportLullaby = cap.align1Enabled;
        lullabyType = cap.align1;
        isSupportBatteryLevel = cap.hasBatteryLevel;
        isSupportNetlinkSignal = cap.hasNetlinkSignal;
        isSupportCamSw = cap.hasCameraSwitch;
        isSupportMicSw = cap.hasCameraMicSwitch;
        isSupportLedSw = cap.hasLedSwitch;
        isSupportStreamPsw = cap.hasStreamAuthentication;
        isSupportIotSensor = cap.hasIotSensor;
        isSupportAlexaSkills = cap.hasAlexaSkillsKit;
        isSupportEhco = cap.alexaSkillsKitBit1;
        isSupportShow = cap.alexaSkillsKitBit2;
        isSupportGoogleHome = cap.alexaSkillsKitBit4;
        return this;
    }
}
