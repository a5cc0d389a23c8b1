/*
 * Keeps the app-wide list of Device objects in one eagerly created singleton and reconciles it
 * against fresh lists. updateDevices drops devices that are absent from the new list, closing
 * their connection and resetting push. It copies selected fields onto devices that remain, so the
 * existing objects and their connections survive, and it appends new ones. Per-device push and
 * channel settings live in PrefsUtil under keys built from the current user name, or from the last
 * saved login when no user is set.
 */
package com.zaldefen.ulifeplus.manager;

import android.text.TextUtils;

import com.obravia.platform.api.ServerConfig;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.UserInfo;
import com.zaldefen.ulifeplus.util.PrefsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DeviceManager {

    private static DeviceManager instance = new DeviceManager();
    /**
     * Collections.synchronizedList makes each single call atomic, but iterating the list is not
     * covered by that wrapper.
     */
    private List<Device> devices = Collections.synchronizedList(new ArrayList<Device>());

    private DeviceManager() {
    }

    public static DeviceManager getInstance() {
        return instance;
    }


    public static void setPushEnabled(String deviceUid, boolean enable) {
        PrefsUtil.putBoolean(pushKey(deviceUid), enable);
    }

    public static boolean isPushEnabled(String deviceUid) {
        //默认是推送的，为true，false代表不推送
        return PrefsUtil.getBoolean(pushKey(deviceUid), true);
    }

    /**
     * Builds a key scoped to the user and server: user name u1 and url key k give u1_kPUSH:D1 for
     * uid D1. When no user is set, the last saved user name and login key are used, so a key can
     * be formed before login.
     */
    private static String pushKey(String deviceUid) {
        String key = "";
        UserInfo userInfo = UlifeplusApp.instance.userInfo;
        if (userInfo == null) {
            key = PrefsUtil.getString(PrefsUtil.Keys.LAST_USER_NAME, null) + "_" + PrefsUtil.getString(PrefsUtil.Keys.LAST_LOGIN_KEY, null);
        } else {
            key = userInfo.userName + "_" + ServerConfig.getUrlKey();
        }
        return key + "PUSH:" + deviceUid;
    }

    /**
     * Falls back to a fixed prefix when no user is set, so channel counts saved in that state
     * share one key per device.
     */
    private String channelKey(String deviceUid) {
        UserInfo userInfo = UlifeplusApp.instance.userInfo;
        return (userInfo == null ? "zaldefen" : userInfo.userName) + "CHN:" + deviceUid;
    }

    /**
     * Returns the sub device with the given chnNum only if the parent with that uid is multi-split
     * and has a non-empty sub list; otherwise it returns null.
     */
    public Device.SubDevice findSubDevice(String ParentUid, int chnNum) {
        for (Device device : devices) {
            if (TextUtils.equals(ParentUid, device.deviceUid)) {
                if (device.isMultiSplit && device.subDeviceListIsNotEmpty()) {
                    for (Device.SubDevice subDevice : device.subDevList) {
                        if (subDevice.chnNum == chnNum) {

                            return subDevice;
                        }
                    }
                }
            }
        }

        return null;
    }

    public Device findDevice(String deviceUid) {
        for (Device device : devices) {
            if (TextUtils.equals(deviceUid, device.deviceUid)) {
                return device;
            }
        }
        return null;
    }

    /**
     * Reconciles in place and returns the shared list itself. Devices are matched by deviceUid,
     * and each matched entry is removed from newDevices, so the caller's list ends up holding only
     * the added devices. For example, old [A,B] and new [B',C] close and drop A, update B from B',
     * and append C, giving [B,C].
     */
    public synchronized List<Device> updateDevices(List<Device> newDevices) {
        Iterator<Device> iterator = devices.iterator();
        while (iterator.hasNext()) {
            Device device = iterator.next();
            boolean btag = false;
            Device sameDevice = null;
            for (Device newdevice : newDevices) {
                if (TextUtils.equals(newdevice.deviceUid, device.deviceUid)) {
                    btag = true;
                    sameDevice = newdevice;
                    break;
                }
            }

            if (!btag) {
                //*******删除***************************
                setPushEnabled(device.deviceUid, true);
                // The device leaves the list with its connection closed and its push flag reset to
                // enabled, so a device added again starts with push on.
                device.getConnection().close();
                iterator.remove();
            } else {
                //存在,修改它
                device.deviceName = sameDevice.deviceName;
                device.setPlatDevOnline(sameDevice.isPlatDevOnline());
                device.setConnType(sameDevice.getConnType());
                device.isOwn = sameDevice.isOwn;
                device.deviceSfwVer = sameDevice.deviceSfwVer;
                device.deviceHdwVer = sameDevice.deviceHdwVer;
                device.setTalkTypeSupported(sameDevice.getTalkTypeSupported());
                device.isSuportCloud = sameDevice.isSuportCloud;
                device.isSupportTF = sameDevice.isSupportTF;
                device.isMultiSplit = sameDevice.isMultiSplit;

                // Removing the match here keeps the later addAll from adding a second copy of the
                // same device.
                newDevices.remove(sameDevice);
            }

        }
        //从新的里筛选出不存在的并且添加进去
        devices.addAll(newDevices);
        //同步推推送
        for (Device d : devices) {
            d.getConnection();
            // Every device, old or new, gets its push flag from preferences, which default to
            // enabled.
            d.setPushMsgOpen(isPushEnabled(d.deviceUid));
        }
        return devices;
    }

    /**
     * Removing a null device is allowed; for a real device the connection is marked not ready
     * before it is closed.
     */
    public void removeDevice(Device device) {
        devices.remove(device);
        if (device != null) {
            //如果删除了要打开推送
            setPushEnabled(device.deviceUid, true);
            device.getConnection().setReady(false);
            device.getConnection().close();
        }
    }

    public List<Device> getDevices() {
        return devices;
    }

    /**
     * Stores createChn under the user-scoped channel key; a null device is ignored.
     */
    public void saveChannelCount(Device device) {
        if (device != null)
            PrefsUtil.putInt(channelKey(device.deviceUid), device.createChn);
    }

    public void clearDevices() {
        devices.clear();
    }
}
