/*
 * Drives the experience play screen. loadDevice shows the device, replaces the
 * DeviceConnectionProxy with one for the new id and registers this presenter as its listener.
 * Device results then arrive in onDevResult, which passes temperature, humidity and WBGT readings
 * to the ExpView when their code is 0. The refresh and online-state methods read the static
 * PlayExpActivity.device rather than a field here, and onNetworkChanged looks the device up again
 * by deviceId. Recording takes a start call and then a stop call through updateRecording, and both
 * use recordPath.
 */
package com.zaldefen.ulifeplus.ui.play.experience;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.model.DevNotify;
import com.obravia.platform.device.model.TempInfo;
import com.obravia.platform.device.model.WbgtInfo;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetDevWbgtResult;
import com.obravia.platform.device.result.GetHumidityResult;
import com.obravia.platform.device.result.GetTempHumWbgtResult;
import com.obravia.platform.device.result.GetTempResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.data.DeviceConnectionProxy;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.NetworkUtils;
import ulife.zaldefen.com.loglib.AppLogger;

import java.io.File;

/**
 * 播放体验器
 */
public class PlayExpPresenter extends BasePresenter<ExpContract.ExpView> {

    /**
     * Stored by a start call and used by the next stop call to delete or scan the recorded file.
     */
    private String recordPath;

    /**
     * Built on first need and reused afterwards; see onNetworkChanged.
     */
    protected Dialog notWifiDialog;
    public boolean autoPlay = true;
    public boolean talking;
    public boolean fullScreen;

    /**
     * 根据屏幕方向设置播放控制
     */
    public void setViewMode(int orientation) {
        // Orientation values other than landscape and portrait leave the controls unchanged.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view.setPlayControls(false);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            view.setPlayControls(true);
        }
    }

    @Override
    public void onResponse(ApiResult apiResult) {

    }

    @Override
    public void onDevResult(String did, DevResult devResult) {
        // A non-zero code drops the reading for every command handled below; commands not listed
        // are ignored.
        int errorCode = devResult.getResponseCode();
        switch (devResult.getDevCmd()) {
            case getDevTemperature:
                // Each result is cast to the type that matches its command, so each result class
                // must pair with its command.
                GetTempResult getTempResult = (GetTempResult) devResult;
                if (errorCode == 0) {
                    TempInfo tempInfo = getTempResult.getTempInfo();
                    view.showTemperature(tempInfo);
                }
                break;

            case getHumidity:
                GetHumidityResult getHumidityResult = (GetHumidityResult) devResult;
                if (errorCode == 0) {
                    DevNotify devNotify = getHumidityResult.getHumInfo();
                    view.showHumidity(devNotify);
                }
                break;

            case getDevWbgt:
                GetDevWbgtResult getDevWbgtResult = (GetDevWbgtResult) devResult;
                if (errorCode == 0) {
                    WbgtInfo wbgtInfo = getDevWbgtResult.getWbgtInfo();
                    view.showWbgt(wbgtInfo);
                }
                break;

            case getTempHumWbgt:
                // One combined reply updates all three readings, in the order WBGT, humidity,
                // temperature.
                GetTempHumWbgtResult getTempHumWbgtResult = (GetTempHumWbgtResult) devResult;
                if (errorCode == 0) {
                    WbgtInfo wbgt = getTempHumWbgtResult.getWbgtInfo();
                    TempInfo TempInfo = getTempHumWbgtResult.getTempInfo();
                    DevNotify DevNotify = getTempHumWbgtResult.getHumInfo();
                    view.showWbgt(wbgt);
                    view.showHumidity(DevNotify);
                    view.showTemperature(TempInfo);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 设置当前设备信息
     */
    public void loadDevice(String deviceId, boolean audioEnable) {
        // The device is looked up only to show it and is not kept; other methods read
        // PlayExpActivity.device instead.
        this.deviceId = deviceId;
        Device mCurrentDevice = DeviceManager.getInstance().findDevice(deviceId);
        setSpeakerEnabled(audioEnable);
        view.showDevice(mCurrentDevice);

        if (this.connectionProxy != null) { // 释放现有连接代理
            this.connectionProxy.release();
        }

        // With an empty id, no new proxy is created or registered.
        if (!TextUtils.isEmpty(this.deviceId)) {
            this.connectionProxy = new DeviceConnectionProxy(this.deviceId); // 传入设备id，获取当前设备的连接代理
            this.connectionProxy.registerListener(this); // 注册监听
        }
    }

    /**
     * 设置屏幕的横竖屏
     */
    public void setLandscape(boolean isHorizontal) {
        if (isHorizontal) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            view.showLandscape();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            view.showPortrait();
        }
    }

    /**
     * 更新视频播放界面录像功能的状态
     *
     * @param isEnable  true停止录像，false开始录像
     * @param direction 设备横屏或竖屏
     */
    public void updateRecording(boolean isEnable, boolean direction) {
        if (isEnable) {
            // Stopping: the view gets false and the stored path; if the view reports failure the
            // file is deleted, and the path is scanned in either case.
            boolean success = view.startRecording(false, recordPath, direction);
            if (!success) {
                File file = new File(recordPath);
                if (file.isFile() && file.exists()) {
                    file.delete();
                }
            }
            FileUtils.scanFile(activity, recordPath);
        } else {
            // Starting: a new path is built from the user name and device id, stored, and handed
            // to the view.
            String deviceName = UlifeplusApp.instance.userInfo.userName;
            recordPath = FileUtils.getRecordFilePath(deviceName, deviceId); // 修改要保存的视频文件名字和路径
            view.startRecording(true, recordPath, direction);
        }
    }

    public boolean checkSameDevice() {
        // TextUtils.equals treats two nulls as equal. If the intent holds a different device id,
        // the presenter detaches and re-attaches, then returns false.
        String deviceId = activity.getIntent().getStringExtra("EXTRA_DEVICE_ID");
        if (!TextUtils.equals(deviceId, this.deviceId)) {
            detach();
            attach(view, activity);
            return false;
        }

        return true;
    }

    /**
     * 刷新设备显示
     */
    public void onScanFailed() {
        // Both calls pass the activity's static device, not a device looked up by this presenter.
        view.showDevice(PlayExpActivity.device);
        view.updateDeviceInfo(PlayExpActivity.device);
    }

    /**
     * 设置录像
     *
     * @param isEnable true停止录像，false开始录像
     */
    public void setRecording(boolean isEnable) {
        updateRecording(isEnable, false);
    }

    public void refreshDevice() {
        view.showDevice(PlayExpActivity.device);
    }

    /**
     * 设置对讲状态
     * 显示对话按钮状态
     *
     * @param talking
     */
    public void setTalking(boolean talking) {
        // The public flag is stored before the view is told, so anything that reads talking sees
        // the new state by the time setTalkingState runs.
        this.talking = talking;
        view.setTalkingState(talking);
    }

    /**
     * 显示录像文件路径
     */
    public void showRecordPath() {
        String baseDir = FileUtils.getSnapshotPath(UlifeplusApp.instance.userInfo.userName, deviceId);
        view.showRecordPath(baseDir);
    }

    /**
     * 设置全屏状态
     *
     * @param fullScreen 是否全屏
     */
    public void setFullScreen(boolean fullScreen) {
        // The view is notified on every call, even when the value is unchanged.
        this.fullScreen = fullScreen;
        view.setFullScreenState(fullScreen);
    }

    /**
     * 是否启用扬声器
     *
     * @param on 是否启用扬声器
     */
    public void setSpeakerEnabled(boolean on) {
        view.setSpeakerState(on);
    }

    @Override
    public void onNetworkChanged(int netType) {
        // The device is looked up again on each call, so its current online state decides whether
        // the notice logic runs.
        Device device = DeviceManager.getInstance().findDevice(this.deviceId);

        String pkgName = activity.getPackageName();
        AppLogger.log("net_chan", "pkgName=" + pkgName);

        // Nothing happens unless the device exists, is online, and the app's package name equals
        // one of the two names below; e.g. for an offline device the notice is neither shown nor
        // hidden here.
        if ((device != null && device.isPlatDevOnline())) {
            if (!TextUtils.equals(pkgName, "com.zaldefen.ulife.smart.cn.goscom") && !TextUtils.equals(pkgName, "com.zaldefen.ulife.smart.en.goscom")) {
                return;
            }
            // 网络类型为0时显示非WiFi提示，否则隐藏
            if (netType == 0) {
                // Built once and reused; it ignores back and outside touches, so it closes only
                // through the confirm button or a later non-zero network type.
                if (notWifiDialog == null) {
                    notWifiDialog = new Dialog(activity, R.style.loading_dialog);
                    notWifiDialog.setContentView(R.layout.dialog_not_wifi_notice);
                    notWifiDialog.setCanceledOnTouchOutside(false);
                    notWifiDialog.setCancelable(false);
                    notWifiDialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //隐藏提示
                            if (notWifiDialog != null) {
                                notWifiDialog.dismiss();
                            }
                        }
                    });
                }
                notWifiDialog.show();
            } else {
                if (notWifiDialog != null) {
                    if (notWifiDialog.isShowing()) {
                        notWifiDialog.dismiss();
                    }

                }
            }
        }
    }

    @Override
    public void openMainActivity() {
        // If there is no static device the screen is closed; otherwise the online state shown
        // comes from isPlatDevOnline alone.
        if (PlayExpActivity.device != null) {
            boolean isOnline = PlayExpActivity.device.isPlatDevOnline();
            view.setOnlineState(isOnline, true); // 刷新设备在线状态

            // The network type is read on each call. onNetworkChanged still acts only for an online
            // device.
            int netType = NetworkUtils.getNetworkType(activity);
            onNetworkChanged(netType);
        } else {
            activity.finish();
        }
    }

    @Override
    public void detach() {
        super.detach();
    }
}
