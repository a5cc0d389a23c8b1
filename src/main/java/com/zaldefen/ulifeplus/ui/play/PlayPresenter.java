/*
 * Drives the video play screen for one device. loadDevice looks up the device, replaces the
 * DeviceConnectionProxy with one for the new id that reports back to this presenter, and pushes
 * device and speaker state to the PlayView. Platform replies arrive in onResponse, which redraws
 * device status, shows the error page for some cloud-plan codes and sets the paid flag. Recording
 * takes two calls to updateRecording: a start call builds and stores recordPath, and the next stop
 * call uses that same path. openMainActivity rechecks online state and shows or hides a non-Wi-Fi
 * notice.
 */
package com.zaldefen.ulifeplus.ui.play;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.data.DeviceConnectionProxy;
import com.zaldefen.ulifeplus.data.cloud.request.QueryOrderRequest;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 播放器presenter
 */
public class PlayPresenter extends BasePresenter<PlayContract.PlayView> {

    /**
     * Current device, looked up in loadDevice; it is null until then, and openMainActivity closes
     * the activity while it is null.
     */
    protected Device device;
    private String recordPath;
    /**
     * Becomes true from a queryOrder reply with status "1" or a paymentFree reply with code 0;
     * nothing shown here sets it back to false.
     */
    protected boolean paid;
    public boolean autoPlay = true;
    public boolean talking;
    public boolean fullScreen;
    /**
     * Non-Wi-Fi notice, built on first need in onNetworkChanged and reused for every later show
     * and dismiss.
     */
    protected Dialog notWifiDialog;
    private final String logTag = "PlayPresenter";
    /**
     * Set only when the device is multi-split, from the channel held by the base presenter; for
     * such a device, openMainActivity counts it online only when it is non-null and online.
     */
    protected Device.SubDevice subDevice;

    public void requestDeviceInfo() {
        platformApi.requestDeviceInfo(deviceId, "PlayPresenter");
    }

    /** Asks for the device's cloud plan; codes 1200 and 1204 show the error page in onResponse. */
    public void queryCloudStatus() {
        dataManager.fetchCloudSetMenu(deviceId, logTag);
    }

    /**
     * 根据屏幕方向设置播放控制
     */
    public void setViewMode(int orientation) {
        // Orientation values other than landscape and portrait leave the play controls as they
        // are.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            view.setPlayControls(false);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            view.setPlayControls(true);
        }
    }

    @Override
    public void onResponse(ApiResult apiResult) {
        ApiResult.Command command = apiResult.getCommand();
        int errorCode = apiResult.getResponseCode();
        // Status notifications redraw the loaded device; before loadDevice there is nothing to
        // show, so they are dropped.
        if (ApiResult.Command.NotifyDeviceStatus == command) {
            if (device == null){
                return;
            }
            view.showDeviceStatus(device);
            return;
        }

        if (command == ApiResult.Command.getCloudSetMenuInfo) {
            if (errorCode == 1200 || errorCode == 1204) {
                if (view != null) {
                    view.showErrorPage();
                }
            }
            return;
        }
        // The reply object is itself the order request, so status is read straight from it; status
        // "1" marks the device as paid, and other values leave the flag unchanged.
        if (command == ApiResult.Command.queryOrder) {
            QueryOrderRequest queryOrderRequest = (QueryOrderRequest) apiResult;
            String status = queryOrderRequest.status;
            if ("1".equals(status)) {
                paid = true;
            }
        }
        if (command == ApiResult.Command.paymentFree && apiResult.getResponseCode() == 0) {
            paid = true;
        }
    }

    @Override
    public void onDevResult(String did, DevResult devResult) {

    }

    /**
     * 设置当前设备信息
     */
    public void loadDevice(String deviceId, boolean audioEnable) {
        // The id is stored before the lookup, so later calls such as updateRecording and
        // showRecordPath use the new device; findDevice must return a device, because isMultiSplit
        // is read from it next.
        this.deviceId = deviceId;
        device = DeviceManager.getInstance().findDevice(deviceId);
        setSpeakerEnabled(audioEnable);
        if (this.device.isMultiSplit) { // 获取当前通道的子设备
            this.subDevice = device.findSubDeviceByChannel(channel);
        }

        view.showDevice(device);

        if (this.connectionProxy != null) { // 检查并先释放现有连接代理资源
            this.connectionProxy.release();
        }

        // With an empty id, no new proxy is created and no listener is registered.
        if (!TextUtils.isEmpty(this.deviceId)) {
            this.connectionProxy = new DeviceConnectionProxy(this.deviceId); // 传入设备id，建立当前连接代理
            this.connectionProxy.registerListener(this); // 注册监听
        }
    }

    /**
     * 设置屏幕的横竖屏
     */
    public void setLandscape(boolean isHorizontal) {
        if (isHorizontal) {
            // Sensor landscape lets the screen follow the sensor between both landscape
            // directions; SCREEN_ORIENTATION_SENSOR lets it rotate freely again.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            view.showLandscape();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            view.showPortrait();
        }
    }

    /**
     * 更新视频力播放界面录像功能
     *
     * @param isStart true停止录像，false开始录像
     */
    public void updateRecording(boolean isStart, boolean isHorizontal) {
        // Stopping: the view gets false and the path from the earlier start call; if the view
        // reports failure the file is deleted, and the path is passed to the media scan in either
        // case.
        if (isStart) {
            boolean success1 = view.startRecording(false, recordPath, isHorizontal);
            if (!success1) {
                File file = new File(recordPath);
                if (file.isFile() && file.exists())
                    file.delete();
            }
            FileUtils.scanFile(activity, recordPath);
        } else {
            // Starting: a fresh path is built from the user name and device id and stored for the
            // matching stop call; the view's return value is not checked here.
            String deviceName = UlifeplusApp.instance.userInfo.userName;
            recordPath = FileUtils.getRecordFilePath(deviceName, deviceId); // 修改要保存的视频文件名字和路径
            view.startRecording(true, recordPath, isHorizontal);
        }
    }

    /**
     * 设置录像
     *
     * @param isStart true停止录像，false开始录像
     */
    public void setRecording(boolean isStart) {
        updateRecording(isStart, false);
    }

    public boolean onScanFailed() {
        // TextUtils.equals treats two nulls as equal. If the intent names another device, the
        // presenter detaches and re-attaches, then returns false. true means the id still matches.
        String deviceId = activity.getIntent().getStringExtra("EXTRA_DEVICE_ID");
        if (!TextUtils.equals(deviceId, this.deviceId)) {
            detach();
            attach(view, activity);
            return false;
        }
        return true;
    }

    @Override
    public void detach() {
        super.detach();
    }

    public void refreshDeviceList() {
        // The manager's list is copied, so removing entries changes only the copy.
        List<Device> devices = DeviceManager.getInstance().getDevices();
        List<Device> onlineDevices = new ArrayList<>(devices);
        for (Iterator<Device> i = onlineDevices.iterator(); i.hasNext(); ) {
            Device validDevice = i.next();
            // A device is kept only if its type is none of 2, 3 and 4 and it is online; e.g. an
            // online type 1 stays, while an online type 3 or an offline type 1 is removed.
            if (validDevice.deviceType != 2 && validDevice.deviceType != 4 &&
                    validDevice.deviceType != 3 &&
                    validDevice.isPlatDevOnline()) {
                continue;
            } else {
                i.remove();
            }
        }
        view.showDeviceList(onlineDevices);
        view.showDevice(device);
        view.updateDeviceInfo(device);
    }

    /**
     * 设置语音对讲状态
     *
     * @param talking
     */
    public void setTalking(boolean talking) {
        this.talking = talking;
        view.setTalkingState(talking);
    }

    public void refreshDevice() {
        view.showDevice(device);
    }

    /**
     * 设置全屏状态
     *
     * @param fullScreen
     */
    public void setFullScreen(boolean fullScreen) {
        // The view is told only when the value changes, so repeated calls with the same value do
        // nothing.
        if (this.fullScreen != fullScreen) {
            this.fullScreen = fullScreen;
            view.setFullScreenState(fullScreen);
        }
    }

    /**
     * 获取录像路径
     */
    public void showRecordPath() {
        // The view is given the snapshot directory for this user and device, not recordPath.
        String baseDir = FileUtils.getSnapshotPath(UlifeplusApp.instance.userInfo.userName, deviceId);
        view.showRecordPath(baseDir);
    }

    /**
     * 设置扬声器状态
     *
     * @param isOpen
     */
    public void setSpeakerEnabled(boolean isOpen) {
        view.setSpeakerState(isOpen);
    }

    @Override
    public void onNetworkChanged(int netType) {

        // Only user_type values 1, 9 and 10 go on to the notice logic; any other value returns at
        // once.
        int flag = activity.getResources().getInteger(R.integer.user_type);
        if (flag != 1 && flag != 10) {
            if (flag != 9) {
                return;
            }
        }
        // 网络类型为0时显示非WiFi提示，否则隐藏
        if (netType == 0) {
            // The dialog can't be cancelled by back or by an outside touch, so it closes only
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
            if (notWifiDialog != null && notWifiDialog.isShowing()) {
                notWifiDialog.dismiss();
            }
        }
    }

    @Override
    public void openMainActivity() {
        if (device != null) {
            boolean isOnline;
            if (device.isMultiSplit) { // 子设备需在线，且平台设备也在线
                isOnline = subDevice != null &&
                        subDevice.isOnline &&
                        device.isPlatDevOnline();
            } else {
                isOnline = device.isPlatDevOnline();
            }
            view.setOnlineState(isOnline, true); // 刷新设备在线状态
            view.showDevice(device);
            // The current network type is read now and fed through the same path as a change
            // event.
            int netType = NetworkUtils.getNetworkType(activity);
            onNetworkChanged(netType);
        } else {
            activity.finish();
        }
    }
}
