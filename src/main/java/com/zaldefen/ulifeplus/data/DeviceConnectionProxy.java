/*
 * Forwards commands for one device to that device's connection and relays the connection's results
 * to a single caller-supplied listener. The constructor looks the device up once through
 * DeviceManager; registerListener stores the listener and subscribes this object to the
 * connection, onDevResult passes each result on, and release unsubscribes and drops both
 * references. Most methods hand their arguments straight through and return the connection's
 * boolean, but several call a connection method with a different name, and a few choose between
 * two connection calls depending on whether a string argument is empty. resetDevTime also rewrites
 * the time zone inside the parameters it is given.
 */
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

public class DeviceConnectionProxy implements DevConnListener {
    
    /**
     * Looked up once at construction; every command dereferences it, so the id must name a device
     * DeviceManager can find, and no command may follow release, which sets it to null.
     */
    private Device device;
    /**
     * Stored at construction; commands reach the device through the device field, not this id.
     */
    private String deviceId;
    /**
     * Single slot: a later registerListener replaces the earlier listener rather than adding a
     * second one.
     */
    private com.obravia.platform.device.callback.DevConnListener listener;
    
    public DeviceConnectionProxy(String deviceId) {
        this.deviceId = deviceId;
        device = DeviceManager.getInstance().findDevice(deviceId);
    }
    
    public void release() {
        // Unsubscribes while device is still set, before the fields are cleared; a second release
        // would find device null.
        device.getConnection().removeListener(this);
        
        listener = null;
        device = null;
    }
    
    public void registerListener(DevConnListener listener) {
        // Register before sending commands whose results matter, since onDevResult drops results
        // while no listener is stored.
        this.listener = listener;
        device.getConnection().addListener(this);
    }
    
    public boolean getDevInfo(int devResultCallbackId) {
        // Like every command here, devResultCallbackId is passed through unchanged and the
        // connection's return value is returned as is.
        return device.getConnection().getDevInfo(devResultCallbackId);
    }
    
    public boolean setDevSwitch(int devResultCallbackId, int gearValue) {
        return device.getConnection().setDevSwitch(devResultCallbackId, gearValue);
    }
    
    public boolean setAudioDetect(int devResultCallbackId, int dayValue, int beginTimeValue) {
        return device.getConnection().setAudioDetect(devResultCallbackId, dayValue, beginTimeValue);
    }
    
    public boolean setDevTemperature(int devResultCallbackId, int paramType, int slideLeftRight, double slideUpDown, double angleValue) {
        return device.getConnection().setDevTemperature(devResultCallbackId, paramType, slideLeftRight, slideUpDown, angleValue);
    }
    
    public boolean setMotionDetect(int devResultCallbackId, int patrolSpeed, int beginDayValue, int endDayValue, int beginTimeValue, boolean[] selectedWeekDays) {
        // selectedWeekDays is handed over as the same array reference, so later changes by the
        // caller are visible to the connection.
        return device.getConnection().setMotionDetect(devResultCallbackId, patrolSpeed, beginDayValue, endDayValue, beginTimeValue, selectedWeekDays);
    }
    
    /**
     * Starts SD-card replay (setLocalStoreCfg). A null or empty sub-device id is always sent as "",
     * so the connection never receives null here.
     */
    public boolean setNamedOption(int devResultCallbackId, int paramType, int optionValue, int counts, String optionList) {
        // Both branches call setLocalStoreCfg with the same first four arguments;
        // TextUtils.isEmpty treats null and "" alike, so only the last argument can differ.
        if (TextUtils.isEmpty(optionList)) {
            return device.getConnection().setLocalStoreCfg(devResultCallbackId, paramType, optionValue, counts, "");
        } else {
            return device.getConnection().setLocalStoreCfg(devResultCallbackId, paramType, optionValue, counts, optionList);
        }
    }
    
    public boolean getIotSensorState(int devResultCallbackId, int paramType, String text) {
        return device.getConnection().getIotSensorState(devResultCallbackId, paramType, text);
    }
    
    public boolean setIotSensorState(int devResultCallbackId, int paramType, String key, int val, int timeZone) {
        // The time zone is whatever the caller passes here, unlike resetDevTime, which computes it
        // from the phone's settings.
        return device.getConnection().setIotSensorState(devResultCallbackId, paramType, key, val, timeZone);
    }
    
    public boolean getFileForDay(int devResultCallbackId, int paramType, String key, int val, String value, int timeZone) {
        return device.getConnection().getFileForDay(devResultCallbackId, paramType, key, val, value, timeZone);
    }
    
    public boolean resetDevTime(int devResultCallbackId, long currentSystemTime, DevParams paramsInfo) {
        // getRawOffset is in milliseconds and integer division drops any partial hour toward zero:
        // +5:30 (19,800,000 ms) gives 5, and -3:30 gives -3.
        int dizuoTime = (TimeZone.getDefault().getRawOffset() / 1000 / 3600);
        // Daylight saving is judged for the phone's current moment, not for currentSystemTime, and
        // adds one hour.
        if (TimeZone.getDefault().inDaylightTime(new Date())) {
            dizuoTime += 1;
        }
        // Clamps the hour to the range -12 to 11: a +12 zone becomes 11, and a +12 zone in
        // daylight time computes 13 and is also sent as 11.
        if (dizuoTime < -12) {
            dizuoTime = -12;
        }
        if (dizuoTime > 11) {
            dizuoTime = 11;
        }
        
        // Writes into the caller's DevParams, so the caller sees the clamped hour after this
        // returns; paramsInfo must not be null.
        paramsInfo.timeZone = dizuoTime;
        return device.getConnection().resetDevTime(devResultCallbackId, currentSystemTime, paramsInfo);
    }
    
    /**
     * Asks for the oldest SD-card record time; a null or empty sub-device id asks without one.
     */
    public boolean setDeviceName(int devResultCallbackId, String deviceName) {
        // Neither branch sends a name setting: an empty value calls setDevSwitchDefault with only
        // the callback id, and any other value goes to getRefreshOldestTime.
        if (TextUtils.isEmpty(deviceName)) {
            return device.getConnection().setDevSwitchDefault(devResultCallbackId);
        } else {
            return device.getConnection().getRefreshOldestTime(devResultCallbackId, deviceName);
        }
    }
    
    public boolean addNewIotSensor(int devResultCallbackId, String name, int index) {
        return device.getConnection().addNewIotSensor(devResultCallbackId, name, index);
    }
    
    public boolean modifyStreamPsw(int devResultCallbackId, String oldUsername, String newUsername) {
        return device.getConnection().modifyStreamPsw(devResultCallbackId, oldUsername, newUsername);
    }
    
    public boolean setWifiInfo(int devResultCallbackId, String token, String password, int beginTimeValue, int cloudId) {
        return device.getConnection().setWifiInfo(devResultCallbackId, token, password, beginTimeValue, cloudId);
    }
    
    /**
     * Lists all SD-card records between two times. With no sub-device id the default call is used;
     * otherwise the sub-device id goes first, ahead of the start and end times.
     */
    public boolean setWifiConfig(int devResultCallbackId, String ssid, String password, String wifiMode) {
        if (TextUtils.isEmpty(wifiMode)) {
            // The empty branch calls getAlarmRecordList while the other calls getAllRecordList, so
            // an empty wifiMode changes which connection method runs, not just the argument count.
            return device.getConnection().getAlarmRecordList(devResultCallbackId, ssid, password);
        } else {
            return device.getConnection().getAllRecordList(devResultCallbackId, wifiMode, ssid, password);
        }
    }
    
    public boolean deleteFileFromDev(int devResultCallbackId, List<String> nameList) {
        // nameList is handed over as the same list object; this proxy makes no copy.
        return device.getConnection().deleteFileFromDev(devResultCallbackId, nameList);
    }
    
    public boolean getDevCapability(int devResultCallbackId) {
        return device.getConnection().getDevCapability(devResultCallbackId);
    }
    
    public boolean setDevMicSwitch(int devResultCallbackId, int gearValue) {
        return device.getConnection().setDevMicSwitch(devResultCallbackId, gearValue);
    }
    
    public boolean setPirDetect(int devResultCallbackId, int dayValue, int beginTimeValue) {
        return device.getConnection().setPirDetect(devResultCallbackId, dayValue, beginTimeValue);
    }
    
    public boolean setLightTimeInfo(int devResultCallbackId, int patrolSpeed, int beginDayValue, int endDayValue, int beginTimeValue, boolean[] selectedWeekDays) {
        return device.getConnection().setLightTimeInfo(devResultCallbackId, patrolSpeed, beginDayValue, endDayValue, beginTimeValue, selectedWeekDays);
    }
    
    public boolean setStreamPsw(int devResultCallbackId, String ip) {
        return device.getConnection().setStreamPsw(devResultCallbackId, ip);
    }
    
    public boolean setUpdate(int devResultCallbackId, String recordFileNamePrefix, int recordReplayState) {
        return device.getConnection().setUpdate(devResultCallbackId, recordFileNamePrefix, recordReplayState);
    }
    
    public boolean download(int devResultCallbackId, String apiVersion, String deviceId) {
        // deviceId here is the parameter, which hides the field of the same name; it goes to
        // downloadFile as the third argument.
        return device.getConnection().downloadFile(devResultCallbackId, apiVersion, deviceId);
    }
    
    /**
     * Lists all SD-card alarms between two times. The connection call takes the sub-device id
     * (info) first, before the start and end times, in the reverse of this method's parameter order.
     */
    public boolean setServerConfig(int devResultCallbackId, String nas, String token, String info) {
        if (TextUtils.isEmpty(info)) {
            // With an empty info, nas and token still go to getAllAlarmListDefault in their given
            // order.
            return device.getConnection().getAllAlarmListDefault(devResultCallbackId, nas, token);
        } else {
            return device.getConnection().getAllAlarmList(devResultCallbackId, info, nas, token);
        }
    }
    
    public boolean getDevParamInfo(int devResultCallbackId) {
        return device.getConnection().getDevParamInfo(devResultCallbackId);
    }
    
    public boolean setDevLedSwitch(int devResultCallbackId, int gearValue) {
        return device.getConnection().setDevLedSwitch(devResultCallbackId, gearValue);
    }
    
    public boolean setDevNightSwitch(int devResultCallbackId, int dayValue, int beginTimeValue) {
        return device.getConnection().setDevNightSwitch(devResultCallbackId, dayValue, beginTimeValue);
    }
    
    /**
     * A null or empty sub-device id asks for the month list without one.
     */
    public boolean getFileForMonth(int devResultCallbackId, String password) {
        if (TextUtils.isEmpty(password)) {
            // An empty value calls getRecordListFallback with only the callback id, so the month
            // request is replaced by that call; any other value goes to getFileForMonth.
            return device.getConnection().getRecordListFallback(devResultCallbackId);
        } else {
            return device.getConnection().getFileForMonth(devResultCallbackId, password);
        }
    }
    
    public boolean cancelUpdate(int devResultCallbackId, String key, int val) {
        return device.getConnection().cancelUpdate(devResultCallbackId, key, val);
    }
    
    /**
     * Refreshes the record list from a start time. With no sub-device id (recipient) only the time
     * is sent. Otherwise the connection takes the sub-device id first and the time second.
     */
    public boolean setEmail(int devResultCallbackId, String senderInfo, String recipientInfo) {
        if (TextUtils.isEmpty(recipientInfo)) {
            // An empty recipientInfo routes to getRecordListDefault, a different method from
            // getRefreshRecordList in the other branch.
            return device.getConnection().getRecordListDefault(devResultCallbackId, senderInfo);
        } else {
            return device.getConnection().getRefreshRecordList(devResultCallbackId, recipientInfo, senderInfo);
        }
    }
    
    public boolean getDevNightSwitch(int devResultCallbackId) {
        return device.getConnection().getDevNightSwitch(devResultCallbackId);
    }
    
    public boolean setDevNtscPal(int devResultCallbackId, int gearValue) {
        return device.getConnection().setDevNtscPal(devResultCallbackId, gearValue);
    }
    
    public boolean iotSetSwitch(int devResultCallbackId, int paramType, int slideLeftRightValue) {
        return device.getConnection().iotSetSwitch(devResultCallbackId, paramType, slideLeftRightValue);
    }
    
    public boolean deleteIotSensor(int devResultCallbackId, String cityName) {
        return device.getConnection().deleteIotSensor(devResultCallbackId, cityName);
    }
    
    /**
     * Refreshes the alarm record list from a start time. With no sub-device id (mail) only the time
     * (host) is sent. Otherwise the connection takes the sub-device id first and the time second.
     */
    public boolean setMailConfig(int devResultCallbackId, String host, String mail) {
        if (TextUtils.isEmpty(mail)) {
            // An empty mail routes to getRefreshRecordListDefault, a different method from
            // getRefreshAlarmRecordList in the other branch.
            return device.getConnection().getRefreshRecordListDefault(devResultCallbackId, host);
        } else {
            return device.getConnection().getRefreshAlarmRecordList(devResultCallbackId, mail, host);
        }
    }
    
    public boolean getDevRecordDuration(int devResultCallbackId) {
        return device.getConnection().getDevRecordDuration(devResultCallbackId);
    }
    
    public boolean setDevRecord(int devResultCallbackId, int gearValue) {
        return device.getConnection().setDevRecord(devResultCallbackId, gearValue);
    }
    
    public boolean iotDelTimeing(int devResultCallbackId, int slideLeftRightValue, int angleValue) {
        return device.getConnection().iotDelTimeing(devResultCallbackId, slideLeftRightValue, angleValue);
    }
    
    public boolean iotSetTimeing(int devResultCallbackId, int ioType, int seconds, int action, List<Integer> days) {
        // days is handed over as the same list object, without copying.
        return device.getConnection().iotSetTimeing(devResultCallbackId, ioType, seconds, action, days);
    }
    
    public boolean iotGetTimeing(int devResultCallbackId, int ioType) {
        return device.getConnection().iotGetTimeing(devResultCallbackId, ioType);
    }
    
    public boolean getDevRing(int devResultCallbackId) {
        return device.getConnection().getDevRing(devResultCallbackId);
    }
    
    public boolean setDevRing(int devResultCallbackId, int gearValue) {
        return device.getConnection().setDevRing(devResultCallbackId, gearValue);
    }
    
    public boolean getDevTemperature(int devResultCallbackId) {
        return device.getConnection().getDevTemperature(devResultCallbackId);
    }
    
    public boolean setVideoMode(int devResultCallbackId, int gearValue) {
        return device.getConnection().setVideoMode(devResultCallbackId, gearValue);
    }
    
    public boolean getDevWifiList(int devResultCallbackId) {
        return device.getConnection().getDevWifiList(devResultCallbackId);
    }
    
    public boolean iotGetState(int devResultCallbackId, int gearValue) {
        return device.getConnection().iotGetState(devResultCallbackId, gearValue);
    }
    
    public boolean getLightTimeInfo(int devResultCallbackId) {
        return device.getConnection().getLightTimeInfo(devResultCallbackId);
    }
    
    public boolean iotGetCountdown(int devResultCallbackId, int gearValue) {
        return device.getConnection().iotGetCountdown(devResultCallbackId, gearValue);
    }
    
    public boolean getMotionDetect(int devResultCallbackId) {
        return device.getConnection().getMotionDetect(devResultCallbackId);
    }
    
    public boolean pairIotStrobeSiren(int devResultCallbackId, int gearValue) {
        return device.getConnection().pairIotStrobeSiren(devResultCallbackId, gearValue);
    }
    
    public boolean getTimeInfo(int devResultCallbackId) {
        return device.getConnection().getTimeInfo(devResultCallbackId);
    }
    
    public boolean setSceneTaskMode(int devResultCallbackId, int gearValue) {
        // Calls setIotStrobeSirenState on the connection, passing gearValue unchanged.
        return device.getConnection().setIotStrobeSirenState(devResultCallbackId, gearValue);
    }
    
    public boolean getAudioDetect(int devResultCallbackId) {
        return device.getConnection().getAudioDetect(devResultCallbackId);
    }
    
    public boolean formatDevSdCard(int devResultCallbackId) {
        return device.getConnection().formatDevSdCard(devResultCallbackId);
    }
    
    public boolean setCheckNewIotSensor(int devResultCallbackId) {
        return device.getConnection().setCheckNewIotSensor(devResultCallbackId);
    }
    
    public boolean setPrepareNewIotSensor(int devResultCallbackId) {
        return device.getConnection().setPrepareNewIotSensor(devResultCallbackId);
    }
    
    public boolean disableFlip(int devResultCallbackId) {
        // Calls stopLocalStore on the connection.
        return device.getConnection().stopLocalStore(devResultCallbackId);
    }
    
    public boolean stopDownload(int devResultCallbackId) {
        // Cancels through cancelDownloadFile on the connection.
        return device.getConnection().cancelDownloadFile(devResultCallbackId);
    }
    
    public boolean setSoundState(int devResultCallbackId) {
        // Calls stopIotStrobeSiren; no sound value is taken or sent.
        return device.getConnection().stopIotStrobeSiren(devResultCallbackId);
    }
    
    public boolean connect(int devResultCallbackId) {
        // Goes through the same device connection as every other command; this proxy keeps no
        // connection state of its own.
        return device.getConnection().connect(devResultCallbackId);
    }
    
    public boolean iotSetCountDown(int devResultCallbackId, int ioType, int seconds) {
        return device.getConnection().iotSetCountDown(devResultCallbackId, ioType, seconds);
    }
    
    @Override
    public void onDevResult(String deviceId, DevResult result) {
        // Results arriving before registerListener or after release are dropped; the deviceId
        // passed on comes from the connection's callback, not from this proxy's field.
        if (this.listener != null) {
            this.listener.onDevResult(deviceId, result);
        }
    }
}
