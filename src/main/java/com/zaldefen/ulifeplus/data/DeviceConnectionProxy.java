package com.zaldefen.ulifeplus.data;

import android.text.TextUtils;

import com.obravia.platform.device.callback.DevConnListener;
import com.obravia.platform.device.model.DevParams;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Forwards device commands to the connection of the Device found at construction. It registers
 * itself on that connection and relays results to a single listener.
 */
public class DeviceConnectionProxy implements DevConnListener {
    
    private Device device;
    private String deviceId;
    private com.obravia.platform.device.callback.DevConnListener listener;
    
    public DeviceConnectionProxy(String deviceId) {
        this.deviceId = deviceId;
        // The lookup happens once. This proxy keeps using that Device object until release.
        device = DeviceManager.getInstance().findDevice(deviceId);
    }
    
    /**
     * Unregisters from the connection and drops the Device. Every command method dereferences the
     * device, so none may be called after release.
     */
    public void release() {
        device.getConnection().removeListener(this);
        
        listener = null;
        device = null;
    }
    
    /**
     * Only one listener is kept, and a second call replaces the first. The proxy adds itself to
     * the connection on every call.
     */
    public void registerListener(DevConnListener listener) {
        this.listener = listener;
        device.getConnection().addListener(this);
    }
    
    public boolean startPlayback(int devResultCallbackId) {
        return device.getConnection().startPlayback(devResultCallbackId);
    }
    
    public boolean setVideoQuality(int devResultCallbackId, int gearValue) {
        return device.getConnection().setVideoQuality(devResultCallbackId, gearValue);
    }
    
    public boolean setTimerSchedule(int devResultCallbackId, int dayValue, int beginTimeValue) {
        return device.getConnection().setTimerSchedule(devResultCallbackId, dayValue, beginTimeValue);
    }
    
    public boolean setPosition(int devResultCallbackId, int paramType, int slideLeftRight, double slideUpDown, double angleValue) {
        return device.getConnection().setPosition(devResultCallbackId, paramType, slideLeftRight, slideUpDown, angleValue);
    }
    
    public boolean setWeekSchedule(int devResultCallbackId, int patrolSpeed, int beginDayValue, int endDayValue, int beginTimeValue, boolean[] selectedWeekDays) {
        return device.getConnection().setWeekSchedule(devResultCallbackId, patrolSpeed, beginDayValue, endDayValue, beginTimeValue, selectedWeekDays);
    }
    
    /**
     * A null or empty option list is always sent as "", so the connection never receives null
     * here.
     */
    public boolean setNamedOption(int devResultCallbackId, int paramType, int optionValue, int counts, String optionList) {
        if (TextUtils.isEmpty(optionList)) {
            return device.getConnection().setNamedOption(devResultCallbackId, paramType, optionValue, counts, "");
        } else {
            return device.getConnection().setNamedOption(devResultCallbackId, paramType, optionValue, counts, optionList);
        }
    }
    
    public boolean setTextValue(int devResultCallbackId, int paramType, String text) {
        return device.getConnection().setTextValue(devResultCallbackId, paramType, text);
    }
    
    public boolean setTextRange(int devResultCallbackId, int paramType, String key, int val, int timeZone) {
        return device.getConnection().setTextRange(devResultCallbackId, paramType, key, val, timeZone);
    }
    
    public boolean setTextPair(int devResultCallbackId, int paramType, String key, int val, String value, int timeZone) {
        return device.getConnection().setTextPair(devResultCallbackId, paramType, key, val, value, timeZone);
    }
    
    public boolean syncTimeZone(int devResultCallbackId, long currentSystemTime, DevParams paramsInfo) {
        // Whole hours only, truncated toward zero. UTC+5:30 gives 19800000 / 1000 / 3600 = 5, and
        // UTC-3:30 gives -3.
        int dizuoTime = (TimeZone.getDefault().getRawOffset() / 1000 / 3600);
        // Daylight time is checked for the current moment, not for currentSystemTime. It always
        // adds exactly one hour.
        if (TimeZone.getDefault().inDaylightTime(new Date())) {
            dizuoTime += 1;
        }
        // The result is clamped to -12..11. UTC+12 and UTC+13 are both sent as 11.
        if (dizuoTime < -12) {
            dizuoTime = -12;
        }
        if (dizuoTime > 11) {
            dizuoTime = 11;
        }
        
        // This overwrites the caller's DevParams; the caller sees the new timeZone after return.
        paramsInfo.timeZone = dizuoTime;
        return device.getConnection().syncTimeZone(devResultCallbackId, currentSystemTime, paramsInfo);
    }
    
    /**
     * A null or empty name sends a reset instead of setting an empty name.
     */
    public boolean setDeviceName(int devResultCallbackId, String deviceName) {
        if (TextUtils.isEmpty(deviceName)) {
            return device.getConnection().resetDeviceName(devResultCallbackId);
        } else {
            return device.getConnection().setDeviceName(devResultCallbackId, deviceName);
        }
    }
    
    public boolean setNameWithIndex(int devResultCallbackId, String name, int index) {
        return device.getConnection().setNameWithIndex(devResultCallbackId, name, index);
    }
    
    public boolean setAccountCredentials(int devResultCallbackId, String oldUsername, String newUsername) {
        return device.getConnection().setAccountCredentials(devResultCallbackId, oldUsername, newUsername);
    }
    
    public boolean setCredentialRange(int devResultCallbackId, String token, String password, int beginTimeValue, int cloudId) {
        return device.getConnection().setCredentialRange(devResultCallbackId, token, password, beginTimeValue, cloudId);
    }
    
    /**
     * With no wifi mode the default call is used. Otherwise the mode goes first, ahead of ssid and
     * password.
     */
    public boolean setWifiConfig(int devResultCallbackId, String ssid, String password, String wifiMode) {
        if (TextUtils.isEmpty(wifiMode)) {
            return device.getConnection().setDefaultWifiConfig(devResultCallbackId, ssid, password);
        } else {
            return device.getConnection().setWifiConfig(devResultCallbackId, wifiMode, ssid, password);
        }
    }
    
    public boolean setStringList(int devResultCallbackId, List<String> nameList) {
        return device.getConnection().setStringList(devResultCallbackId, nameList);
    }
    
    public boolean stopPlayback(int devResultCallbackId) {
        return device.getConnection().stopPlayback(devResultCallbackId);
    }
    
    public boolean setAudioQuality(int devResultCallbackId, int gearValue) {
        return device.getConnection().setAudioQuality(devResultCallbackId, gearValue);
    }
    
    public boolean setAlarmSchedule(int devResultCallbackId, int dayValue, int beginTimeValue) {
        return device.getConnection().setAlarmSchedule(devResultCallbackId, dayValue, beginTimeValue);
    }
    
    public boolean setDaySchedule(int devResultCallbackId, int patrolSpeed, int beginDayValue, int endDayValue, int beginTimeValue, boolean[] selectedWeekDays) {
        return device.getConnection().setDaySchedule(devResultCallbackId, patrolSpeed, beginDayValue, endDayValue, beginTimeValue, selectedWeekDays);
    }
    
    public boolean setServerAddress(int devResultCallbackId, String ip) {
        return device.getConnection().setServerAddress(devResultCallbackId, ip);
    }
    
    public boolean setServerPort(int devResultCallbackId, String recordFileNamePrefix, int recordReplayState) {
        return device.getConnection().setServerPort(devResultCallbackId, recordFileNamePrefix, recordReplayState);
    }
    
    public boolean setServerCredentials(int devResultCallbackId, String apiVersion, String deviceId) {
        return device.getConnection().setServerCredentials(devResultCallbackId, apiVersion, deviceId);
    }
    
    /**
     * The connection call takes info first, before nas and token, in the reverse of this method's
     * parameter order.
     */
    public boolean setServerConfig(int devResultCallbackId, String nas, String token, String info) {
        if (TextUtils.isEmpty(info)) {
            return device.getConnection().setDefaultServerConfig(devResultCallbackId, nas, token);
        } else {
            return device.getConnection().setServerConfig(devResultCallbackId, info, nas, token);
        }
    }
    
    public boolean startRecording(int devResultCallbackId) {
        return device.getConnection().startRecording(devResultCallbackId);
    }
    
    public boolean setFrameRate(int devResultCallbackId, int gearValue) {
        return device.getConnection().setFrameRate(devResultCallbackId, gearValue);
    }
    
    public boolean setRecordSchedule(int devResultCallbackId, int dayValue, int beginTimeValue) {
        return device.getConnection().setRecordSchedule(devResultCallbackId, dayValue, beginTimeValue);
    }
    
    /**
     * A null or empty password triggers a reset rather than setting an empty password.
     */
    public boolean setPassword(int devResultCallbackId, String password) {
        if (TextUtils.isEmpty(password)) {
            return device.getConnection().resetPassword(devResultCallbackId);
        } else {
            return device.getConnection().setPassword(devResultCallbackId, password);
        }
    }
    
    public boolean setPasswordLevel(int devResultCallbackId, String key, int val) {
        return device.getConnection().setPasswordLevel(devResultCallbackId, key, val);
    }
    
    /**
     * With no recipient only the sender is sent. Otherwise the connection takes the recipient
     * first and the sender second.
     */
    public boolean setEmail(int devResultCallbackId, String senderInfo, String recipientInfo) {
        if (TextUtils.isEmpty(recipientInfo)) {
            return device.getConnection().setDefaultEmail(devResultCallbackId, senderInfo);
        } else {
            return device.getConnection().setEmail(devResultCallbackId, recipientInfo, senderInfo);
        }
    }
    
    public boolean stopRecording(int devResultCallbackId) {
        return device.getConnection().stopRecording(devResultCallbackId);
    }
    
    public boolean setBitrate(int devResultCallbackId, int gearValue) {
        return device.getConnection().setBitrate(devResultCallbackId, gearValue);
    }
    
    public boolean setPresetPosition(int devResultCallbackId, int paramType, int slideLeftRightValue) {
        return device.getConnection().setPresetPosition(devResultCallbackId, paramType, slideLeftRightValue);
    }
    
    public boolean setTimeZoneName(int devResultCallbackId, String cityName) {
        return device.getConnection().setTimeZoneName(devResultCallbackId, cityName);
    }
    
    /**
     * With no mail only the host is sent. Otherwise the connection takes mail first and host
     * second.
     */
    public boolean setMailConfig(int devResultCallbackId, String host, String mail) {
        if (TextUtils.isEmpty(mail)) {
            return device.getConnection().setDefaultMailConfig(devResultCallbackId, host);
        } else {
            return device.getConnection().setMailConfig(devResultCallbackId, mail, host);
        }
    }
    
    public boolean startTalk(int devResultCallbackId) {
        return device.getConnection().startTalk(devResultCallbackId);
    }
    
    public boolean setResolution(int devResultCallbackId, int gearValue) {
        return device.getConnection().setResolution(devResultCallbackId, gearValue);
    }
    
    public boolean setPatrolPosition(int devResultCallbackId, int slideLeftRightValue, int angleValue) {
        return device.getConnection().setPatrolPosition(devResultCallbackId, slideLeftRightValue, angleValue);
    }
    
    public boolean stopTalk(int devResultCallbackId) {
        return device.getConnection().stopTalk(devResultCallbackId);
    }
    
    public boolean setBrightness(int devResultCallbackId, int gearValue) {
        return device.getConnection().setBrightness(devResultCallbackId, gearValue);
    }
    
    public boolean enableMotionAlarm(int devResultCallbackId) {
        return device.getConnection().enableMotionAlarm(devResultCallbackId);
    }
    
    public boolean setContrast(int devResultCallbackId, int gearValue) {
        return device.getConnection().setContrast(devResultCallbackId, gearValue);
    }
    
    public boolean disableMotionAlarm(int devResultCallbackId) {
        return device.getConnection().disableMotionAlarm(devResultCallbackId);
    }
    
    public boolean setSaturation(int devResultCallbackId, int gearValue) {
        return device.getConnection().setSaturation(devResultCallbackId, gearValue);
    }
    
    public boolean enableSoundAlarm(int devResultCallbackId) {
        return device.getConnection().enableSoundAlarm(devResultCallbackId);
    }
    
    public boolean setSharpness(int devResultCallbackId, int gearValue) {
        return device.getConnection().setSharpness(devResultCallbackId, gearValue);
    }
    
    public boolean disableSoundAlarm(int devResultCallbackId) {
        return device.getConnection().disableSoundAlarm(devResultCallbackId);
    }
    
    public boolean setVolume(int devResultCallbackId, int gearValue) {
        return device.getConnection().setVolume(devResultCallbackId, gearValue);
    }
    
    public boolean enableNightVision(int devResultCallbackId) {
        return device.getConnection().enableNightVision(devResultCallbackId);
    }
    
    public boolean setSensitivity(int devResultCallbackId, int gearValue) {
        return device.getConnection().setSensitivity(devResultCallbackId, gearValue);
    }
    
    public boolean disableNightVision(int devResultCallbackId) {
        return device.getConnection().disableNightVision(devResultCallbackId);
    }
    
    public boolean rebootDevice(int devResultCallbackId) {
        return device.getConnection().rebootDevice(devResultCallbackId);
    }
    
    public boolean resetDevice(int devResultCallbackId) {
        return device.getConnection().resetDevice(devResultCallbackId);
    }
    
    public boolean enableFlip(int devResultCallbackId) {
        return device.getConnection().enableFlip(devResultCallbackId);
    }
    
    public boolean disableFlip(int devResultCallbackId) {
        return device.getConnection().disableFlip(devResultCallbackId);
    }
    
    public boolean enableMirror(int devResultCallbackId) {
        return device.getConnection().enableMirror(devResultCallbackId);
    }
    
    public boolean disableMirror(int devResultCallbackId) {
        return device.getConnection().disableMirror(devResultCallbackId);
    }
    
    public boolean enableWatermark(int devResultCallbackId) {
        return device.getConnection().enableWatermark(devResultCallbackId);
    }
    
    @Override
    public void onDevResult(String deviceId, DevResult result) {
        if (this.listener != null) {
            this.listener.onDevResult(deviceId, result);
        }
    }
}
