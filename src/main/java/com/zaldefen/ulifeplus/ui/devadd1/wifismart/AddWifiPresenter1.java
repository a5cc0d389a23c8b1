/*
 * Runs a smart Wi-Fi connection for the device in AddDeviceInfo and turns its outcome into a
 * server bind. startSmartConnection builds the SmartConnection once from the stored network data
 * and user name, then starts it with a 120-second limit. onSmartConnectionMatched and
 * onSmartConnectionTimeout report back, and both stop the connection. On the first match the
 * presenter either force-unbinds the device (ybind 1 with hard-unbind support) or binds it, and
 * onResponse chains the force-unbind result into a bind and shows the bind result on the view. The
 * started and matched flags keep each connection started once and each match handled once.
 */
package com.zaldefen.ulifeplus.ui.devadd1.wifismart;

import android.app.Dialog;
import android.goscam.smartconn.SmartConfig;
import android.goscam.smartconn.SmartConnection;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.entity.UserInfo;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.devadd.configwifi.ConfigWifiActivityCM;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.util.ErrorMessages;

import ulife.zaldefen.com.loglib.AppLogger;

public class AddWifiPresenter1 extends BasePresenter<WifiSmartContract.WifiStepView> implements SmartConnection.SmartConnectionCallback {

    /**
     * Passed to SmartConnection.start as its time limit in seconds.
     */
    private final int timeoutSeconds = 120;

    SmartConnection smartConnection;
    /**
     * True while a started connection has not been stopped or released; onScanFailed and release
     * clear it.
     */
    boolean started;
    /**
     * Set by the first positive match so later match callbacks do not bind again. It is cleared
     * when a bind fails, so a retried connection can match anew.
     */
    boolean matched;
    int bindState;

    /**
     * Callbacks from the smart connection post here so view and request calls run on the main
     * thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    public void startSmartConnection() {
        view.showScanning();
        String uid = AddDeviceInfo.getInfo().devUid;
        // Built once per instance, or again after release. Later calls reuse the configured
        // connection and go straight to the start check.
        if (smartConnection == null) {
            smartConnection = SmartConnection.select(AddDeviceInfo.getInfo().smartWifiModule);
            SmartConfig config = smartConnection.getConfig();
            // getConfig may return null, in which case a fresh SmartConfig is filled in and handed
            // over through config().
            if (config == null) {
                config = new SmartConfig();
            }
            UserInfo user = UlifeplusApp.instance.userInfo;
            // Without a signed-in user, the name defaults to "defaultuser".
            config.usr = user == null ? "defaultuser" : user.userName;
            config.matchUid = uid;
            AddDeviceInfo info = AddDeviceInfo.getInfo();
            // Empty or null network fields become "", while localIp is passed through as it is,
            // even when null.
            config.ssid = TextUtils.isEmpty(info.ssid) ? "" : info.ssid;
            config.pwd = TextUtils.isEmpty(info.wifiPsw) ? "" : info.wifiPsw;
            config.bssid = TextUtils.isEmpty(info.bssid) ? "" : info.bssid;
            config.phoneMac = TextUtils.isEmpty(info.phoneMac) ? "" : info.phoneMac;
            config.localIp = info.localIp;
            config.build();
            smartConnection.config(config);
        }
        if (!started) {
            smartConnection.start(activity, uid, timeoutSeconds, this);
            started = true;
        }
    }

    @Override
    public void onDevResult(String uid, DevResult result) {

    }

    @Override
    public void onResponse(ApiResult apiResult) {
        ApiResult.Command command = apiResult.getCommand();
        int errorCode = apiResult.getResponseCode();
        if (ApiResult.Command.bindSmartDevice == command) {
            if (errorCode == 0) {
                view.showBindResult(true);
            } else if (errorCode == -10091) {
                Dialog dialog = new Dialog(activity, R.style.Dialog_FS);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                View root = View.inflate(activity, R.layout.dialog_dev_un_reset, null);
                ((TextView) root.findViewById(R.id.tv_msg)).setText(R.string.dev_already_bind_yourself);
                dialog.setContentView(root);
                root.findViewById(R.id.btn_confirm)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                openActivityAndFinish(MainActivityCM.class);
                            }
                        });
                dialog.show();
            } else if (errorCode == -10101 && bindState == 0 && AddDeviceInfo.getInfo().isSupportHardUnbind) {
                Dialog dialog = new Dialog(activity, R.style.Dialog_FS);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                View root = View.inflate(activity, R.layout.dialog_dev_un_reset, null);
                dialog.setContentView(root);
                root.findViewById(R.id.btn_confirm)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //跳转到WiFi配网界面
                                dialog.dismiss();
                                openActivityAndFinish(ConfigWifiActivityCM.class);
                            }
                        });
                dialog.show();
            } else {
                showToast(ErrorMessages.getErrorMessage(errorCode));
                matched = false;
                view.showBindResult(false);
            }
        } else if (ApiResult.Command.forceUnbindDevice == command) {
            // Only 0 or -10093 lets the bind follow; any other code shows the error and closes the
            // screen.
            if (errorCode != 0
                    && errorCode != -10093) {
                hideLoading();
                showToast(ErrorMessages.getErrorMessage(errorCode));
                activity.finish();
                return;
            }
            String devName = AddDeviceInfo.getInfo().devName;
            int devtype = AddDeviceInfo.getInfo().devType;
            String uid = AddDeviceInfo.getInfo().devUid;

            dataManager.bindSmartDevice(uid, true, devName, devtype);
        }
    }

    /**
     * Stops only a running connection and keeps the instance, so a later startSmartConnection restarts it
     * without reconfiguring.
     */
    public void onScanFailed() {
        if (started && smartConnection != null) {
            smartConnection.stop();
            started = false;
        }
    }

    /**
     * After release, the next startSmartConnection selects and configures a new connection.
     */
    public void release() {
        if (smartConnection != null) {
            smartConnection.release();
            smartConnection = null;
            started = false;
        }
    }

    @Override
    public void onSmartConnectionMatched(String uid, boolean matched, long costInMill, int ybind) {
        AppLogger.log("ADD", "MATCHED :: uid=" + uid + ";matched=" + matched + ";costInMill=" + costInMill + ";ybind=" + ybind);
        if (matched) {
            // Every positive match stops the connection, even a repeated one, before the check for
            // an already-handled match.
            onScanFailed();
            if (!this.matched) {
                this.matched = true;
                //配网匹配成功。
                this.bindState = ybind;

                // ybind was stored in bindState just above, so onResponse can check it on a -10101
                // bind failure. The view update and request then run on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showStep2Active();
                        // For example, ybind 1 on a hard-unbind device sends forceUnbindDevice,
                        // and a 0 or -10093 response then triggers bindSmartDevice in onResponse.
                        // ybind 0 binds at once.
                        if (bindState == 1 && AddDeviceInfo.getInfo().isSupportHardUnbind) {
                            dataManager.forceUnbindDevice(AddDeviceInfo.getInfo().devUid);
                        } else {
                            String devName = AddDeviceInfo.getInfo().devName;
                            int devtype = AddDeviceInfo.getInfo().devType;
                            String uid = AddDeviceInfo.getInfo().devUid;

                            dataManager.bindSmartDevice(uid, true, devName, devtype);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onSmartConnectionTimeout(String uid) {
        // The connection is stopped first so a later startSmartConnection, from the retry button
        // or onResume, can start it again.
        onScanFailed();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                view.showRetry();
            }
        });
    }
}
