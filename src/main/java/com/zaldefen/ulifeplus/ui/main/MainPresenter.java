/*
 * Drives the main device list. It asks dataManager for data, reacts to platform replies in
 * onResponse and to per-device connection replies in onDevResult, and pushes the device list kept
 * by DeviceManager to the view, sorted in most paths. For online devices of type 2 it chains
 * connect, then getDevChnNum, then createDevChn, and it restarts the chain with connect(0)
 * whenever a step ends in an unexpected state. The class is also a Runnable that is posted on the
 * main handler every pollInterval after status notifications or a network loss; run re-requests
 * the device list. App update checks and the double-press exit also live here.
 */
package com.zaldefen.ulifeplus.ui.main;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obravia.platform.api.model.AppVersion;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.CheckAppVersionResult;
import com.obravia.platform.api.request2.UnbindSmartDeviceResult;
import com.obravia.platform.device.result.ConnectResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetDevCapabilityResult;
import com.obravia.platform.device.result.GetDevChnNumResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.UpdateInfo;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.manager.ThreadPools;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.update.UpdateActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.DevCapConverter;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.NetworkUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import ulife.zaldefen.com.loglib.AppLogger;

/**
 * <h1>主页面</h1>
 */
public class MainPresenter extends BasePresenter<DeviceListContract.View> implements Runnable {
    /**
     * 上一次点击退出时间
     */
    long lastExitTime = 0;
    /**
     * 第一次网络回调
     */
    boolean firstNetCallback = true;
    /**
     * The first NotifyDeviceStatus does not schedule a poll; every later one does.
     */
    boolean firstStatusNotify = true;
    /**
     * Bound to the main looper so run executes on the UI thread; detach removes pending posts.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Delay in milliseconds between a status notification or network loss and the next device-list
     * request.
     */
    final int pollInterval = 5000;

    /**
     * Makes a blocking GET and returns the Content-MD5 header upper-cased. It returns "" when the
     * header is missing or the request throws, so it must run off the main thread, as the update
     * path below does.
     */
    private String fetchRemoteMd5(String urlString) {
        try {
            URL url = new URL(urlString);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.connect();

            String md5String = urlConnection.getHeaderField("Content-MD5");
            md5String = TextUtils.isEmpty(md5String) ? "" : md5String.toUpperCase();
            urlConnection.disconnect();

            return md5String;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }

    public void requestDeviceList() {
        // Every automatic list request (here, in run and in onNetworkChanged) is skipped while
        // AddDeviceInfo.isAddByAp is set.
        if (!AddDeviceInfo.isAddByAp) {
            dataManager.getDeviceList();
        }
    }

    @Override
    public void onResponse(ApiResult result) {
        ApiResult.Command command = result.getCommand();
        int error = result.getResponseCode();
        List<Device> devices;
        // After a successful unbind, the device is removed locally and the list is re-sorted
        // without fetching it again.
        if (ApiResult.Command.unbindSmartDevice == command && error == 0) {
            UnbindSmartDeviceResult result1 = (UnbindSmartDeviceResult) result;
            String uid = result1.getDeviceId();
            Device device = DeviceManager.getInstance().findDevice(uid);
            DeviceManager.getInstance().removeDevice(device);
            devices = DeviceManager.getInstance().getDevices();
            Collections.sort(devices);
            view.showDevices(devices);
        } else if (ApiResult.Command.bindSmartDevice == command && error == 0) {
            // After a successful bind, the full list is fetched again so the new device appears.
            dataManager.getDeviceList();
        } else if (ApiResult.Command.modifyDeviceAttr == command) {
            // The error code is passed on unchanged; the view decides what to do with failures.
            view.onModifyDeviceAttr(error);
        } else if (ApiResult.Command.appGetSubDeviceList == command || ApiResult.Command.getPinPortStatus == command) {
            // On success the current list is shown unsorted; failures leave the screen as it is.
            if (error == 0) {
                devices = DeviceManager.getInstance().getDevices();
                view.showDevices(devices);
            }
        } else if (ApiResult.Command.getDeviceList == command) {
            // On failure, cached devices are marked offline only when there is no internet access.
            // setLoading receives true only when nothing is cached, so an existing list stays
            // visible.
            if (error != 0) {
                boolean empty = DeviceManager.getInstance().getDevices().size() == 0;
                if (!NetworkUtils.hasInternetAccess(activity) && !empty) {
                    for (Device device : DeviceManager.getInstance().getDevices()) {
                        device.setPlatDevOnline(false);
                    }
                }
                view.setLoading(empty);
            } else {
                List<Device> list = DeviceManager.getInstance().getDevices();
                Collections.sort(list);
                view.showDevices(list);
                for (Device device : list) {
                    AppLogger.log("Main", "--" + device);
                    // Type-2 online devices are reset (online false, createChn 0) and reconnected;
                    // the connect result arrives in onDevResult through the listener added here.
                    if (device.isPlatDevOnline() && device.deviceType == 2) {
                        device.getConnection().addConnListener(this);
                        DeviceManager.getInstance().findDevice(device.deviceUid).setOnline(false);
                        DeviceManager.getInstance().findDevice(device.deviceUid).setCreateChn(0);
                        DeviceManager.getInstance().findDevice(device.deviceUid).getConnection().connect(0);
                    }
                    // Capabilities are fetched only when both forms are missing: sDevCap is empty
                    // or shorter than 2 characters and getDevCap() is null. For example, sDevCap
                    // "1" with no parsed capability triggers a fetch.
                    if (device.isPlatDevOnline() && (TextUtils.isEmpty(device.sDevCap) || device.sDevCap.length() < 2) && device.getDevCap() == null) {
                        // 如果该设备在线，并且能力集为空则获取能力集
                        device.getConnection().addConnListener(this);
                        device.getConnection().getDevCapability(0);
                    }
                }
            }
        } else if (ApiResult.Command.checkAppVersion == command) {
            if (error == 0) {
                CheckAppVersionResult checkAppVersionResult = (CheckAppVersionResult) result;
                AppLogger.log("MainPresenter", "CheckAppVersionResult=" + checkAppVersionResult.toString());
                AppVersion appVersion = checkAppVersionResult.getAppInfo();
                AppLogger.log("MainPresenter", "appVersion=" + appVersion.toString());
                final UpdateInfo updateInfo = UpdateInfo.getInstance();
                updateInfo.setApkUrl(appVersion.packageUrl);
                updateInfo.setNewVersionName(appVersion.versionName);
                updateInfo.setNewVersionCode(appVersion.versionNumber);
                updateInfo.setUpdateContent(appVersion.updateDes);
                // A newer build is any remote versionNumber above the installed code; for example,
                // remote 12 against installed 11 gives true.
                boolean hasNewVersion = updateInfo.getNewVersionCode() > AppUtils.getVersionCode(activity);
                if (hasNewVersion) {
                    // The MD5 lookup blocks, so it runs on the cached pool. autoUpdate is cleared
                    // first so checkAppUpdate stops requesting, and the update screen opens only
                    // when an MD5 was obtained.
                    ThreadPools.getCachedPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            //获取MD5
                            updateInfo.setAutoUpdate(false);
                            updateInfo.setMd5(fetchRemoteMd5(updateInfo.getApkUrl()));
                            AppLogger.log("MainPresenter", "updateInfo.getMd5()=" + updateInfo.getMd5());
                            if (!TextUtils.isEmpty(updateInfo.getMd5())) {
                                UpdateActivity.start(activity, updateInfo);
                            }
                        }
                    });
                }
                view.setRefreshing(hasNewVersion);
            } else {
                // A failed version check is only logged; the view is not told.
                String msg = ErrorMessages.getErrorMessage(error);
                AppLogger.log("MainPresenter", "error msg=" + msg);
            }
        } else if (ApiResult.Command.NotifyDeviceStatus == command) {
            List<Device> deviceList = DeviceManager.getInstance().getDevices();
            for (Device device : deviceList) {
                // For each type-2 device: if it is online and connected with createChn not 9, the
                // channel count is asked again; if it is online but not connected, it is marked
                // offline and reconnected; if it is offline, createChn is reset to 0.
                if (device.deviceType == 2) {
                    device.getConnection().addConnListener(this);
                    // 在线
                    if (device.isPlatDevOnline()) {
                        if (device.getConnection().isConnected()) {
                            if (device.createChn != 9) {
                                device.getConnection().getDevChnNum();
                            }
                        } else {
                            device.setOnline(false);
                            device.getConnection().connect(0);
                        }
                    } else { //离线
                        DeviceManager.getInstance().findDevice(device.deviceUid).setCreateChn(0);
                    }
                }
            }

            // An empty list leaves the view untouched.
            if (deviceList.size() != 0) {
                Collections.sort(deviceList);
                view.showOnlineDevices(deviceList);
            }

            if (!firstStatusNotify) {
                // Removing before posting keeps at most one poll pending, however many
                // notifications arrive.
                mainHandler.removeCallbacks(this);
                mainHandler.postDelayed(this, pollInterval);
            }

            firstStatusNotify = false;

        } else if (ApiResult.Command.queryNewerVersion == command) {
            if (error == 0) {
                view.showEmpty();
            }
        }
    }

    @Override
    public void onDevResult(String uuid, DevResult result) {
        DevResult.DevCmd command = result.getDevCmd();
        Device dev = DeviceManager.getInstance().findDevice(uuid);
        // Capabilities are saved for any device type, before the type-2 filter below.
        if (dev != null && DevResult.DevCmd.getDevCapability == command && result.getResponseCode() == 0) {
            dev.saveDevCap(DevCapConverter.toDevCap(uuid, (GetDevCapabilityResult) result));
            view.hideEmpty();
        }

        // The connection chain below applies only to known devices of type 2.
        if (dev == null || dev.deviceType != 2) {
            return;
        }
        if (DevResult.DevCmd.connect == command) {
            int status = ((ConnectResult) result).getConnectStatus();
            // Connect status 0 moves on to the channel count; any other status ends the chain
            // here.
            if (status == 0) {
                DeviceManager.getInstance().findDevice(uuid).getConnection().getDevChnNum();
            }
        } else {
            if (DevResult.DevCmd.getDevChnNum == command) {
                GetDevChnNumResult result1 = (GetDevChnNumResult) result;
                // When createChn already holds 9, the reply is ignored. When the reported count is
                // 9, the channel is created; any other count falls through to the reconnect below.
                if (DeviceManager.getInstance().findDevice(uuid).createChn == 9) {
                    return;
                }
                if (result1.getDevChnNum() == 9) {
                    DeviceManager.getInstance().findDevice(uuid).getConnection().createDevChn(result1.getDevChnNum());
                    return;
                }
            } else if (DevResult.DevCmd.createDevChn == command) {
                int errorCode = result.getResponseCode();
                // createChn stores the reply code. Code 9 refreshes the view and stops; any other
                // code falls through to the reconnect.
                DeviceManager.getInstance().findDevice(uuid).setCreateChn(errorCode);
                if (errorCode == 9) {
                    List<Device> list = DeviceManager.getInstance().getDevices();
                    view.showOnlineDevices(list);
                    return;
                }
            } else {
                // Other device commands end here without a reconnect.
                return;
            }
            // Reached for a channel count other than 9 or a createDevChn code other than 9. The
            // device is reset and connect(0) is called, so the chain starts again from the connect
            // reply.
            DeviceManager.getInstance().findDevice(uuid).setOnline(false);
            DeviceManager.getInstance().findDevice(uuid).setCreateChn(0);
            DeviceManager.getInstance().findDevice(uuid).getConnection().connect(0);
        }
    }

    public void onScanFailed() {
        // detach after logout also cancels any pending poll.
        dataManager.logout(activity, false);
        detach();
    }

    /**
     * 是否可以退出
     */
    public boolean onExitRequested() {
        // lastExitTime starts at 0, so the first press always shows the toast and returns false. A
        // second press within 2000 ms logs out and returns true; for example, presses at 10000 ms
        // and 11500 ms are 1500 ms apart, so the app exits.
        long current = System.currentTimeMillis();
        if (current - lastExitTime > 2 * 1000) {
            lastExitTime = System.currentTimeMillis();
            showToast(activity.getString(R.string.exit_tip));
            return false;
        } else {
            dataManager.logout(activity, true);
            return true;
        }
    }

    /**
     * 检测App是否有更新
     */
    public void checkAppUpdate() {
        // Only runs while autoUpdate is set; the update path above clears the flag once a newer
        // version is found.
        if (UpdateInfo.getInstance().isAutoUpdate()) {
            dataManager.checkAppVersion("", activity.getPackageName());
        }
    }

    @Override
    public void onNetworkChanged(int netType) {
        List<Device> list = DeviceManager.getInstance().getDevices();
        // On type -1 every device is marked offline and type-2 channel state is cleared. After the
        // first callback, the view is refreshed and a poll is scheduled.
        if (netType == -1) { // 没连接网络所有设备显示离线
            for (Device device : list) {
                device.setOnline(false);
                device.setPlatDevOnline(false);
                if (device.deviceType == 2) {
                    device.createChn = 0;
                }
            }
            if (!firstNetCallback) {
                AppLogger.log("Main", "----net-11----");
                view.showOnlineDevices(list);
                mainHandler.postDelayed(this, pollInterval);
            }
        } else if (netType == 0 || netType == 1) {
            // On types 0 and 1, any pending poll is dropped and the list is fetched at once,
            // except on the first callback or during an AP add.
            if (!firstNetCallback && !AddDeviceInfo.isAddByAp) {
                AppLogger.log("Main", "----net-22----");
                mainHandler.removeCallbacks(this);
                dataManager.getDeviceList();
            }
        } else {
            // Returning here leaves firstNetCallback unchanged, so only types -1, 0 and 1 end the
            // first-callback state.
            return;
        }
        firstNetCallback = false;
    }

    @Override
    public void detach() {
        super.detach();
        // Cancels the pending poll so run cannot use activity after detach.
        mainHandler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // The network is checked again at run time because the post was made up to pollInterval
        // earlier.
        int networkType = NetworkUtils.getNetworkType(activity);
        if ((networkType == 0 || networkType == 1) && !AddDeviceInfo.isAddByAp) {
            dataManager.getDeviceList();
        }
    }
}
