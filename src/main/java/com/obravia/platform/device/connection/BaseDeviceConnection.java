/*
 * Declares the device commands every concrete connection must implement, and answers the command
 * names of DeviceConnection by forwarding each one to one of those commands or to another
 * connection method. Arguments the target has no place for are dropped. No override here talks to
 * the device itself: each one delegates, reports isConnected(), or returns a fixed value. The only
 * state shared between overrides is recStreamChannel: requestRecStream stores it and stopRecPlay
 * reads it back, so the two must be called in that order on one instance. Several old names
 * collapse onto one command, so callers of different names can end up sending the same request.
 */
package com.obravia.platform.device.connection;

import com.obravia.platform.device.callback.DevConnListener;
import com.obravia.platform.device.callback.ResultCallback;
import com.obravia.platform.device.model.DevParams;

import java.util.List;

/**
 * The commands a device session offers, under the names the concrete connections give them; the
 * names the app's screens and the older names of {@link DeviceConnection} use are answered here by
 * the command each stands for. Commands the device protocol has no counterpart for answer false.
 */
public abstract class BaseDeviceConnection extends DeviceConnection {
    protected int streamHandle;
    protected String devId;
    /**
     * Channel of the last requestRecStream call, read back by stopRecPlay. Before any such call it
     * holds Java's default 0, so stopRecPlay would then stop channel 0.
     */
    protected int recStreamChannel;

    /**
     * Each concrete connection implements these. The overrides further down reach them by their
     * own names, so changing a signature here means revisiting every override that forwards to it.
     */
    public abstract void setPushEnabled(boolean enabled);
    public abstract boolean controlRecStream(int streamId, int streamType, int streamEventType);
    public abstract boolean playVideo(int index, String fName, int streamType, int streamEventType, ResultCallback resultCallback);
    public abstract boolean downloadFile(int index, String srcPath, String destPath);
    public abstract void onClosed();
    public abstract boolean disableRetry(int retryCount);
    public abstract boolean stopNvrVideo(int index, ResultCallback resultCallback);
    public abstract boolean enableRetry(int retryCount);
    public abstract void setConnectStatus(int connectStatus);
    public abstract boolean cancelDownloadFile(int taskId);
    public abstract boolean getDevBatteryLevel(int i);
    public abstract boolean getNetlinkSignal(int i);
    public abstract boolean getDevRecordDuration(int i);
    public abstract boolean setDevSwitchDefault(int i);
    public abstract boolean setPrepareNewIotSensor(int i);
    public abstract boolean setCheckNewIotSensor(int i);
    public abstract boolean stopIotStrobeSiren(int i);
    public abstract boolean setDevTemperature(int i, int i2, int i3, double d, double d2);
    public abstract boolean setMotionDetect(int i, int i2, int i3, int i4, int i5, boolean[] zArr);
    public abstract boolean getIotSensorState(int i, int i2, String str);
    public abstract boolean setIotSensorState(int i, int i2, String str, int i3, int i4);
    public abstract boolean getFileForDay(int i, int i2, String str, int i3, String str2, int i4);
    public abstract boolean resetDevTime(int i, long j, DevParams devParams);
    public abstract boolean setWifiInfo(int i, String str, String str2, int i2, int i3);
    public abstract boolean getAllRecordList(int i, String str, String str2, String str3);
    public abstract boolean deleteFileFromDev(int i, List<String> list);
    public abstract boolean setAudioDetect(int i, int i2, int i3);
    public abstract boolean setLightTimeInfo(int i, int i2, int i3, int i4, int i5, boolean[] zArr);
    public abstract boolean getFileForMonth(int i, String str);
    public abstract boolean setUpdate(int i, String str, int i2);
    public abstract boolean modifyStreamPsw(int i, String str, String str2);
    public abstract boolean getAllAlarmList(int i, String str, String str2, String str3);
    public abstract boolean setPirDetect(int i, int i2, int i3);
    public abstract boolean setStreamPsw(int i, String str);
    public abstract boolean cancelUpdate(int i, String str, int i2);
    public abstract boolean getAlarmRecordList(int i, String str, String str2);
    public abstract boolean setDevRecord(int i, int i2);
    public abstract boolean setDevNightSwitch(int i, int i2, int i3);
    public abstract boolean getRecordListDefault(int i, String str);
    public abstract boolean addNewIotSensor(int i, String str, int i2);
    public abstract boolean getAllAlarmListDefault(int i, String str, String str2);
    public abstract boolean setVideoMode(int i, int i2);
    public abstract boolean iotSetSwitch(int i, int i2, int i3);
    public abstract boolean getRefreshRecordListDefault(int i, String str);
    public abstract boolean getRefreshRecordList(int i, String str, String str2);
    public abstract boolean iotDelTimeing(int i, int i2, int i3);
    public abstract boolean iotSetTimeing(int i, int i2, int i3, int i4, List<Integer> list);
    public abstract boolean iotGetTimeing(int i, int i2);
    public abstract boolean getRefreshOldestTime(int i, String str);
    public abstract boolean getRefreshAlarmRecordList(int i, String str, String str2);
    public abstract boolean setDevMicSwitch(int i, int i2);
    public abstract boolean deleteIotSensor(int i, String str);
    public abstract boolean setDevLedSwitch(int i, int i2);
    public abstract boolean setDevNtscPal(int i, int i2);
    public abstract boolean getRecordListFallback(int i);
    public abstract boolean setDevRing(int i, int i2);
    public abstract boolean pairIotStrobeSiren(int i, int i2);
    public abstract boolean getDevTemperature(int i);
    public abstract boolean setIotStrobeSirenState(int i, int i2);
    public abstract boolean getDevParamInfo(int i);
    public abstract boolean iotGetState(int i, int i2);
    public abstract boolean getMotionDetect(int i);
    public abstract boolean iotGetCountdown(int i, int i2);
    public abstract boolean iotSetCountDown(int i, int i2, int i3);
    public abstract boolean getAudioDetect(int i);
    public abstract boolean formatDevSdCard(int i);
    public abstract boolean getTimeInfo(int i);
    public abstract boolean getDevInfo(int i);
    public abstract boolean getDevNightSwitch(int i);
    public abstract boolean getDevWifiList(int i);
    public abstract boolean getLightTimeInfo(int i);
    public abstract boolean getDevRing(int i);
    public abstract boolean stopDevRingLegacy(int i);

    // The commands under the names the app's screens call them by

    @Override public void addDevConnListener(DevConnListener l) { addConnListener(l); }
    @Override public void addListener(DevConnListener l) { addConnListener(l); }
    @Override public void removeDevConnListener(DevConnListener l) { removeConnListener(l); }
    @Override public void removeListener(DevConnListener l) { removeConnListener(l); }
    /**
     * Starts playback rather than logging in: ch becomes the index, name the file name, time the
     * streamType and zone the streamEventType, and the callback passes through.
     */
    @Override public boolean login(int ch, String name, int time, int zone, ResultCallback cb) { return playVideo(ch, name, time, zone, cb); }
    @Override public boolean configure(int streamType, int quality) { return setStreamQuality(streamType, quality); }
    @Override public boolean clearCallback(int ch, ResultCallback cb) { return stopVideo(ch, cb); }
    /**
     * Starts video with fixed arguments: channel 0, stream type 2, an empty string and 0 for both
     * remaining ints. Only the callback comes from the caller.
     */
    @Override public boolean setCallback(ResultCallback cb) { return startVideo(0, 2, "", 0, 0, cb); }
    /**
     * Opens the session through connect(ch); nothing is queried.
     */
    @Override public boolean requestStatus(int ch) { return connect(ch); }
    /**
     * requestStream(ch) and restore both call pauseRecvStream(ch, false), while suspend passes
     * true. So suspend followed by restore on one channel stops and then resumes receiving.
     */
    @Override public boolean requestStream(int ch) { return pauseRecvStream(ch, false); }
    @Override public boolean suspend(int ch) { return pauseRecvStream(ch, true); }
    @Override public boolean restore(int ch) { return pauseRecvStream(ch, false); }
    /**
     * The channel is stored before starting so that stopRecPlay can find it. For example,
     * requestRecStream(8, 0, 24, cb) followed by stopRecPlay(cb) calls stopNvrVideo(8, cb). A
     * second requestRecStream overwrites the field, so only the latest channel can be stopped this
     * way.
     */
    @Override public boolean requestRecStream(int ch, int streamType, int eventType, ResultCallback cb) { recStreamChannel = ch; return startNvrVideo(ch, streamType, eventType, cb); }
    @Override public boolean stopRecPlay(ResultCallback cb) { return stopNvrVideo(recStreamChannel, cb); }
    /**
     * handle is passed as streamId, cmd as streamType and time as streamEventType.
     */
    @Override public boolean recStreamCtrl(int handle, int cmd, int time) { return controlRecStream(handle, cmd, time); }
    /**
     * Sends nothing to the device; the result is whatever isConnected reports, and ch is ignored.
     */
    @Override public boolean sendHeartbeat(int ch) { return isConnected(); }

    // The older command names of DeviceConnection, answered by the command each stands for

    @Override public boolean getDeviceInfo(int ch) { return getDevInfo(ch); }
    @Override public boolean getDeviceAbility(int ch) { return getDevCapability(ch); }
    /**
     * getStreamInfo, getVideoQuality, getPirDetection and getRecordSettings all send the same
     * getDevParamInfo request.
     */
    @Override public boolean getStreamInfo(int ch) { return getDevParamInfo(ch); }
    @Override public boolean getVideoQuality(int ch) { return getDevParamInfo(ch); }
    @Override public boolean getMotionDetection(int ch) { return getMotionDetect(ch); }
    @Override public boolean getSoundDetection(int ch) { return getAudioDetect(ch); }
    @Override public boolean getPirDetection(int ch) { return getDevParamInfo(ch); }
    @Override public boolean getNightVision(int ch) { return getDevNightSwitch(ch); }
    /**
     * The callback is not used and connect's result is discarded, so the caller hears back only
     * through the connection listeners.
     */
    @Override public void queryStatus(ResultCallback callback) { connect(0); }
    /**
     * Both directions pass 0 as the retry count, and the boolean results of enableRetry and
     * disableRetry are discarded.
     */
    @Override public void setAutoReconnect(boolean enabled) { if (enabled) enableRetry(0); else disableRetry(0); }
    @Override public boolean getWifiList(int ch) { return getDevWifiList(ch); }
    /**
     * Only the direction reaches ptz; speed is dropped.
     */
    @Override public boolean controlPtz(int ch, int direction, int speed) { return ptz(ch, direction); }
    @Override public boolean setLocation(int ch, int type, int zone, double latitude, double longitude) { return false; }
    @Override public boolean setRecordSchedule(int ch, int startHour, int startMinute, int endHour, int endMinute, boolean[] weekDays) { return false; }
    @Override public boolean setOsdText(int ch, int x, int y, int size, String text) { return false; }
    /**
     * Uses the same fixed empty string and 0 that setCallback uses, but takes the channel, stream
     * type and timeout from the caller.
     */
    @Override public boolean requestStream(int ch, int streamType, int timeout, ResultCallback cb) { return startVideo(ch, streamType, "", 0, timeout, cb); }
    /**
     * Only the channel reaches startTalk; talkType and the callback are not forwarded.
     */
    @Override public boolean requestTalk(int ch, int talkType, ResultCallback cb) { return startTalk(ch); }
    @Override public boolean sendCustomData(int ch, int type, String data) { return false; }
    /**
     * fileName is passed as fName, type as streamType and startTime as streamEventType. endTime is
     * not forwarded, and no callback is given.
     */
    @Override public boolean startPlayback(int ch, int type, String fileName, int startTime, int endTime) { return playVideo(ch, fileName, type, startTime, null); }
    @Override public boolean downloadRecord(int ch, int type, String fileName, int startTime, int endTime, ResultCallback cb) { return false; }
    /**
     * type, checksum and timeout are dropped. upgradeFirmware sends the same command with a size
     * of 0.
     */
    @Override public boolean startUpgrade(int ch, int type, String url, int fileSize, String checksum, int timeout) { return setUpdate(ch, url, fileSize); }
    /**
     * The last two ints of setWifiInfo differ by route: setWifiConfig passes (securityType, 0),
     * setWifi passes (0, 0) and setApConfig passes (0, 1). setApConfig is the only route that sets
     * the fifth argument to 1.
     */
    @Override public boolean setWifiConfig(int ch, int securityType, String ssid, String password) { return setWifiInfo(ch, ssid, password, securityType, 0); }
    /**
     * Forwards timestamp and params unchanged to resetDevTime.
     */
    @Override public boolean sendStreamData(int ch, long timestamp, DevParams params) { return resetDevTime(ch, timestamp, params); }
    /**
     * The callback is not forwarded; the request goes out as getRecordListFallback(ch).
     */
    @Override public boolean getRecordList(int ch, ResultCallback cb) { return getRecordListFallback(ch); }
    @Override public boolean setDeviceName(int ch, String name) { return false; }
    /**
     * Only the date reaches getFileForMonth; the times and the callback are dropped.
     */
    @Override public boolean searchRecords(int ch, String date, int startTime, int endTime, ResultCallback cb) { return getFileForMonth(ch, date); }
    @Override public boolean modifyPassword(int ch, String oldPassword, String newPassword) { return modifyStreamPsw(ch, oldPassword, newPassword); }
    @Override public boolean setServerConfig(int ch, String host, String path, int port, int type) { return false; }
    @Override public boolean setEmailConfig(int ch, String server, String user, String password) { return false; }
    @Override public boolean deleteRecords(int ch, List<String> fileNames) { return deleteFileFromDev(ch, fileNames); }
    /**
     * Enabling goes to startAudio, which here returns isConnected(); disabling goes to stopAudio,
     * which here always returns true. For example, while disconnected, setAudioEnabled(0, true)
     * gives false and setAudioEnabled(0, false) gives true.
     */
    @Override public boolean setAudioEnabled(int ch, boolean enabled) { return enabled ? startAudio(ch) : stopAudio(ch); }
    @Override public boolean verifyPassword(String password, ResultCallback cb) { return false; }
    /**
     * Same as queryStatus: a connect on channel 0.
     */
    @Override public void connect() { connect(0); }
    /**
     * getSdCardInfo and getFirmwareVersion send the same getDevInfo request as getDeviceInfo.
     */
    @Override public boolean getSdCardInfo(int ch) { return getDevInfo(ch); }
    @Override public boolean setVideoQuality(int ch, int value) { return setStreamQuality(ch, value); }
    @Override public boolean setVideoResolution(int ch, int width, int height) { return false; }
    @Override public boolean setAlarmSchedule(int ch, int startHour, int startMinute, int endHour, int endMinute, boolean[] weekDays) { return false; }
    /**
     * Both string arguments are passed as null, and the callback is unused.
     */
    @Override public boolean getAlarmList(int ch, ResultCallback cb) { return getAllAlarmListDefault(ch, null, null); }
    @Override public boolean setTimeZoneName(int ch, String timeZone) { return false; }
    @Override public boolean setOsdName(int ch, String name, int position) { return false; }
    @Override public boolean setWifi(int ch, String ssid, String password) { return setWifiInfo(ch, ssid, password, 0, 0); }
    @Override public boolean setFtpConfig(int ch, String server, String user, String password) { return false; }
    /**
     * Closing is the only step; listeners stay registered on this object.
     */
    @Override public void disconnect() { close(); }
    @Override public boolean getTimeZone(int ch) { return getTimeInfo(ch); }
    @Override public boolean setMotionDetection(int ch, int value) { return false; }
    @Override public boolean setRecordDuration(int ch, int mode, int duration) { return false; }
    @Override public boolean setDeviceTime(int ch, String time) { return false; }
    @Override public boolean setServerAddress(int ch, String host, int port) { return false; }
    @Override public boolean setAccount(int ch, String userName, String password) { return false; }
    @Override public boolean getVideoMirror(int ch) { return false; }
    @Override public boolean setSoundDetection(int ch, int value) { return false; }
    @Override public boolean setMotionArea(int ch, int area, int sensitivity) { return false; }
    @Override public boolean upgradeFirmware(int ch, String url) { return setUpdate(ch, url, 0); }
    @Override public boolean setPushToken(int ch, String token, int type) { return false; }
    @Override public boolean bindDevice(int ch, String userName, String token) { return false; }
    /**
     * Always false, whatever the connection state.
     */
    @Override public boolean isConnecting() { return false; }
    @Override public boolean getLightState(int ch) { return getLightTimeInfo(ch); }
    /**
     * The value goes in the second argument with 0 in the third. For example, setPirDetection(1,
     * 2) sends setPirDetect(1, 2, 0).
     */
    @Override public boolean setPirDetection(int ch, int value) { return setPirDetect(ch, value, 0); }
    @Override public boolean setVolumeLevel(int ch, int type, int level) { return false; }
    @Override public boolean setLanguage(int ch, String language) { return false; }
    @Override public boolean setCloudConfig(int ch, String key, String value) { return false; }
    /**
     * closeChannel and stopVideo(ch) both call stopVideo(ch, null); closeChannel discards the
     * result.
     */
    @Override public void closeChannel(int ch) { stopVideo(ch, null); }
    /**
     * Here the value goes third and 0 goes second: setNightVision(1, 2) sends setDevNightSwitch(1,
     * 0, 2).
     */
    @Override public boolean setNightVision(int ch, int value) { return setDevNightSwitch(ch, 0, value); }
    @Override public boolean setBrightness(int ch, int type, int level) { return false; }
    @Override public boolean setDns(int ch, String dnsServer) { return false; }
    @Override public boolean setApConfig(int ch, String ssid, String password) { return setWifiInfo(ch, ssid, password, 0, 1); }
    @Override public boolean getVolume(int ch) { return false; }
    @Override public boolean setVideoMirror(int ch, int value) { return false; }
    @Override public boolean sendCustomCommand(int ch, String command) { return false; }
    /**
     * Returns 0 while connected and 1 otherwise, ignoring ch. These match the connect-status
     * values the tests assert for success and refusal.
     */
    @Override public int getConnectState(int ch) { return isConnected() ? 0 : 1; }
    @Override public boolean setLightState(int ch, int value) { return false; }
    @Override public boolean getOsdState(int ch) { return false; }
    @Override public boolean setVolume(int ch, int value) { return false; }
    /**
     * Reads through getDevSwitch, while setLedState writes through setDevLedSwitch.
     */
    @Override public boolean getLedState(int ch) { return getDevSwitch(ch); }
    @Override public boolean setOsdState(int ch, int value) { return false; }
    /**
     * Sends the same getMotionDetect request as getMotionDetection.
     */
    @Override public boolean getAlarmSettings(int ch) { return getMotionDetect(ch); }
    @Override public boolean setLedState(int ch, int value) { return setDevLedSwitch(ch, value); }
    @Override public boolean getRecordSettings(int ch) { return getDevParamInfo(ch); }
    @Override public boolean setAlarmSettings(int ch, int value) { return false; }
    @Override public boolean getBatteryLevel(int ch) { return getDevBatteryLevel(ch); }
    /**
     * The value goes as the second argument of setDevRecord.
     */
    @Override public boolean setRecordSettings(int ch, int value) { return setDevRecord(ch, value); }
    @Override public boolean getTemperature(int ch) { return getDevTemperature(ch); }
    @Override public boolean setTimeZone(int ch, int value) { return false; }
    @Override public boolean startVideo(int ch) { return false; }
    @Override public boolean stopVideo(int ch) { return stopVideo(ch, null); }
    /**
     * Sends nothing; enabling audio succeeds exactly when the session is connected.
     */
    @Override public boolean startAudio(int ch) { return isConnected(); }
    @Override public boolean stopAudio(int ch) { return true; }
    @Override public boolean rebootDevice(int ch) { return false; }
    @Override public boolean resetDevice(int ch) { return false; }
    @Override public boolean formatSdCard(int ch) { return formatDevSdCard(ch); }
    @Override public boolean getFirmwareVersion(int ch) { return getDevInfo(ch); }
    /**
     * Sends the same getDevWifiList request as getWifiList; getSignalStrength maps to
     * getNetlinkSignal.
     */
    @Override public boolean getNetworkInfo(int ch) { return getDevWifiList(ch); }
    @Override public boolean getSignalStrength(int ch) { return getNetlinkSignal(ch); }
}
