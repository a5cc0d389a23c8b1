/*
 * Models one device of the user's list. The constructor decodes the capability text into flags.
 * Call mode, stream password and use count are stored in preferences under keys scoped by user
 * name and device id. A single DeviceConnection is built lazily by getConnection; the device
 * registers itself as that connection's listener, so connect results keep isOnline current.
 * setPlatDevOnline pushes the platform's online state into the connection. compareTo orders
 * devices by stored use count, highest first.
 */
package com.zaldefen.ulifeplus.entity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.obravia.platform.api.model.DeviceGroup;
import com.obravia.platform.api.model.VersionInfo;
import com.obravia.platform.device.callback.DevConnListener;
import com.obravia.platform.device.conn.ConnType;
import com.obravia.platform.device.DeviceConnection;
import com.obravia.platform.device.result.ConnectResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.ulife.UlifeDevice;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.util.PrefsUtil;

import java.util.List;
import java.util.Map;

/**
 * A device of the user's list. sDevCap is the capability text the platform lists for it: one
 * digit per place, 0 when missing: [0] product type (1 camera, 2 doorbell, 3 panorama),
 * [1] cloud storage, [2] TF card (1 new, 2 old), [3] split into sub devices, [4] talk type
 * (1 half duplex, 2 full duplex). isOnline is the device's own connection, set by connect results;
 * platDevOnline is what the platform reports. The list sorts by use, most used first.
 */
public class Device implements Comparable<Device>, DevConnListener {

    public String deviceUid;
    public String deviceName;
    public String sDevCap;
    public int deviceType;
    public int productType;
    public boolean isOwn;
    public String deviceSfwVer;
    public String deviceHdwVer;
    public boolean isOnline;
    public boolean isSuportCloud;
    public boolean isSupportTF;
    public boolean isSupportOldTF;
    public boolean isMultiSplit;
    public boolean hasDevNewUpdate;
    public VersionInfo versionInfo;
    public int createChn;
    /**
     * Read and written by other code only; nothing in this class touches it.
     */
    public Map<Integer, Integer> pinPortStatusMap;
    public List<SubDevice> subDevList;

    private boolean platDevOnline;
    private ConnType connType;
    private int talkTypeSupported;
    /**
     * Starts true and is passed to the connection when getConnection first builds it.
     */
    private boolean pushMsgOpen = true;
    private boolean pushDoorCallingEnable = true;
    /**
     * Starts at 1 and is changed only through its setter.
     */
    private int camSwitchStatus = 1;
    private DevCap devCap;
    private DeviceConnection connection;

    public Device(String deviceUid) {
        this(deviceUid, null, null);
    }

    public Device(String deviceUid, String sDevCap, ConnType connType) {
        this.deviceUid = deviceUid;
        this.sDevCap = sDevCap;
        this.connType = connType;
        // Example: "11210" gives product type 1, cloud on, old TF card only (isSupportTF false,
        // isSupportOldTF true), split into sub devices, and talk type 0.
        productType = capAt(0);
        isSuportCloud = capAt(1) == 1;
        isSupportTF = capAt(2) == 1;
        isSupportOldTF = capAt(2) == 2;
        isMultiSplit = capAt(3) == 1;
        talkTypeSupported = capAt(4);
    }

    /**
     * Turns one character of the capability text into a digit. A null text, a text too short to
     * reach index, or a non-digit at that place all give 0. So "12" yields 0 for places 2 to 4.
     */
    private int capAt(int index) {
        if (sDevCap == null || sDevCap.length() <= index || !Character.isDigit(sDevCap.charAt(index)))
            return 0;
        return sDevCap.charAt(index) - '0';
    }

    /** Prefix of this device's stored settings, per user. */
    private static String key(String deviceUid, String name) {
        UserInfo user = UlifeplusApp.instance == null ? null : UlifeplusApp.instance.userInfo;
        return (user == null ? "" : user.userName) + "_" + deviceUid + "_" + name;
    }

    /**
     * Synchronized so that concurrent first calls still build only one connection. The stream
     * password is read once here; setStreamPsw only writes preferences and doesn't reach a
     * connection that already exists.
     */
    public synchronized DeviceConnection getConnection() {
        if (connection == null) {
            connection = new UlifeDevice(deviceUid, "admin", getStreamPsw(),
                    connType == null ? ConnType.TYPE_P2P : connType, pushMsgOpen);
            connection.addConnListener(this);
            // Copies the platform's current online flag into the new connection; later changes
            // arrive through setPlatDevOnline.
            connection.setReady(platDevOnline);
        }
        return connection;
    }

    /**
     * Called because getConnection registered this device as a listener. Only connect results
     * count: status 0 means online, any other status offline, and all other commands leave
     * isOnline alone.
     */
    @Override
    public void onDevResult(String deviceId, DevResult result) {
        if (result.getDevCmd() == DevResult.DevCmd.connect)
            isOnline = ((ConnectResult) result).getConnectStatus() == 0;
    }

    public boolean isPlatDevOnline() {
        return platDevOnline;
    }

    /** A device the platform reports offline cannot be reached either. */
    public void setPlatDevOnline(boolean online) {
        platDevOnline = online;
        if (connection != null)
            connection.setReady(online);
        // A platform online report doesn't set isOnline to true; that waits for a connect result
        // with status 0.
        if (!online)
            isOnline = false;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public ConnType getConnType() {
        return connType;
    }

    /**
     * A null type is stored but not pushed to a live connection. It only matters when a connection
     * is built, where null falls back to P2P.
     */
    public void setConnType(ConnType connType) {
        this.connType = connType;
        if (connection != null && connType != null)
            connection.setConnType(connType);
    }

    public int getTalkTypeSupported() {
        return talkTypeSupported;
    }

    public void setTalkTypeSupported(int talkTypeSupported) {
        this.talkTypeSupported = talkTypeSupported;
    }

    /**
     * True only for talk type 2 from place [4] of the capability text; 0, 1 and other values all
     * give false.
     */
    public boolean isSupportFullDuplex() {
        return talkTypeSupported == 2;
    }

    /** The user's call mode: telephone (full duplex, the default) or talk-back. */
    public boolean isOpenFullDuplex() {
        // With no stored choice, true (full duplex) is returned.
        return PrefsUtil.get(key(deviceUid, "fullDuplex"), true);
    }

    /**
     * Static, so the choice can be saved by device id without a Device object; isOpenFullDuplex
     * reads the same key.
     */
    public static void setFullDuplex(String deviceUid, boolean fullDuplex) {
        PrefsUtil.put(key(deviceUid, "fullDuplex"), fullDuplex);
    }

    public boolean isPushMsgOpen() {
        return pushMsgOpen;
    }

    public void setPushMsgOpen(boolean pushMsgOpen) {
        this.pushMsgOpen = pushMsgOpen;
        DeviceManager.setPushEnabled(deviceUid, pushMsgOpen); // the push receiver reads it there
    }

    public boolean getPushDoorCallingEnable() {
        return pushDoorCallingEnable;
    }

    public void setPushDoorCallingEnable(boolean enable) {
        pushDoorCallingEnable = enable;
    }

    public int getCamSwitchStatus() {
        return camSwitchStatus;
    }

    public void setCamSwitchStatus(int camSwitchStatus) {
        this.camSwitchStatus = camSwitchStatus;
    }

    public String getStreamPsw() {
        // With nothing stored, the password is an empty string; that empty string is also what
        // getConnection passes when it builds the connection.
        return PrefsUtil.get(key(deviceUid, "streamPsw"), "");
    }

    public void setStreamPsw(String streamPsw) {
        PrefsUtil.put(key(deviceUid, "streamPsw"), streamPsw);
    }

    public void setCreateChn(int createChn) {
        this.createChn = createChn;
    }

    public DevCap getDevCap() {
        return devCap;
    }

    /**
     * The capability record is kept in memory only; clearDevCap drops it, and nothing here writes
     * it to preferences.
     */
    public void saveDevCap(DevCap devCap) {
        this.devCap = devCap;
    }

    public void clearDevCap() {
        devCap = null;
    }

    public boolean subDeviceListIsNotEmpty() {
        return subDevList != null && !subDevList.isEmpty();
    }

    public void saveSubDeviceList(List<SubDevice> subDevices) {
        subDevList = subDevices;
    }

    /**
     * Returns the first sub device with that channel, or null when the list is null or no sub
     * device matches.
     */
    public SubDevice findSubDeviceByChannel(int chnNum) {
        for (int i = 0; subDevList != null && i < subDevList.size(); i++) {
            if (subDevList.get(i).chnNum == chnNum)
                return subDevList.get(i);
        }
        return null;
    }

    /** Each item carries a sub device's channel (minValue), online flag (maxValue) and id (label). */
    public void updateSubDeviceStatus(List<DeviceGroup.Item> items) {
        // A null list does nothing. An item whose channel matches no sub device is skipped. An
        // item with an empty label applies to whichever sub device sits on its channel; a
        // non-empty label must also equal that sub device's subId. Any maxValue other than 1 marks
        // the sub device offline.
        for (int i = 0; items != null && i < items.size(); i++) {
            DeviceGroup.Item item = items.get(i);
            SubDevice subDevice = findSubDeviceByChannel(item.minValue);
            if (subDevice != null && (TextUtils.isEmpty(item.label) || TextUtils.equals(item.label, subDevice.subId)))
                subDevice.isOnline = item.maxValue == 1;
        }
    }

    public int getFrequencyOfUse() {
        return PrefsUtil.get(key(deviceUid, "useCount"), 0);
    }

    /** Counts one more use of this device; the list puts the most used first. */
    public void refreshFrequencyOfUse() {
        // Reads the stored count and writes it back plus one. With nothing stored, the first call
        // saves 1.
        PrefsUtil.put(key(deviceUid, "useCount"), getFrequencyOfUse() + 1);
    }

    /**
     * The arguments are swapped to give descending order: counts 5 and 2 give Integer.compare(2,
     * 5) < 0, so the device used 5 times sorts first. Each comparison reads both counts from
     * preferences.
     */
    @Override
    public int compareTo(@NonNull Device other) {
        return Integer.compare(other.getFrequencyOfUse(), getFrequencyOfUse());
    }

    @Override
    public String toString() {
        return "Device[" + deviceUid + ", " + deviceName + ", type=" + deviceType + ", platOnline="
                + platDevOnline + ", online=" + isOnline + ", own=" + isOwn + "]";
    }

    /**
     * One channel of a split device. findSubDeviceByChannel looks it up by chnNum, and
     * updateSubDeviceStatus sets its isOnline.
     */
    public static class SubDevice {
        public String devId;
        public String subId;
        public String subDevName;
        public int chnNum;
        public boolean isOnline;
    }
}
