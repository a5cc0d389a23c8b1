/*
 * Runs Wi-Fi smart pairing for a new device, then binds the device to the user's account and
 * reports each stage to the StatusView. startSmartConnection builds a SmartConnection once from
 * AddDeviceInfo and starts a 120-second match. A match stops the session and posts to the main
 * thread either a forced unbind, when the device reports ybind 1 and hard unbind is supported, or
 * a direct bind request. onResponse handles the server results: a successful forced unbind chains
 * into the bind, and the bind outcome becomes a success screen, a dialog, or a failed state with a
 * toast. The started and matched flags keep one session running and one bind per match, and
 * releaseConnection drops the configured connection.
 */
package com.zaldefen.ulifeplus.ui.devadd.addwifi;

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
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.entity.UserInfo;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.devadd.configwifi.ConfigWifiActivityCM;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import ulife.zaldefen.com.loglib.AppLogger;

public class AddWifiPresenter extends BasePresenter<AddWifiContract.StatusView> implements SmartConnection.SmartConnectionCallback {

    /**
     * Seconds the pairing session waits for a matching device before the timeout path shows the
     * failure screen.
     */
    private final int timeoutSeconds = 120;
    /**
     * Tied to the main looper so match and timeout callbacks can update the view and send requests
     * on the main thread, whichever thread delivers them.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    public void startSmartConnection() {
        // Updates the screen first, so a retry shows the scanning state even when a session is
        // already running and start is skipped.
        view.showScanning();
        String uid = AddDeviceInfo.getInfo().devUid;
        // 初始化对应模块的连接对象
        if (smartConnection == null) {
            // Configuration happens only for a new connection. After stopSmartConnection the
            // object and its config are reused, and only releaseConnection forces a rebuild that
            // rereads AddDeviceInfo.
            smartConnection = SmartConnection.select(AddDeviceInfo.getInfo().smartWifiModule);

            SmartConfig smartConfig = smartConnection.getConfig();
            if (smartConfig == null) {
                // getConfig may return null, in which case a fresh SmartConfig is filled instead.
                smartConfig = new SmartConfig();
            }
            // 配置用户名和要匹配的设备uid
            UserInfo userInfo = UlifeplusApp.instance.userInfo;
            // Without a logged-in user the literal "defaultuser" is sent.
            smartConfig.usr = userInfo == null ? "defaultuser" : userInfo.userName;
            smartConfig.matchUid = uid;

            // 设置AddDeviceInfo里面的内容
            AddDeviceInfo addDeviceInfo = AddDeviceInfo.getInfo();

            // Empty or null Wi-Fi fields become empty strings, while localIp is copied unchanged
            // and may stay null.
            smartConfig.ssid = TextUtils.isEmpty(addDeviceInfo.ssid) ? "" : addDeviceInfo.ssid;
            smartConfig.pwd = TextUtils.isEmpty(addDeviceInfo.wifiPsw) ? "" : addDeviceInfo.wifiPsw;
            smartConfig.bssid = TextUtils.isEmpty(addDeviceInfo.bssid) ? "" : addDeviceInfo.bssid;
            smartConfig.phoneMac = TextUtils.isEmpty(addDeviceInfo.phoneMac) ? "" : addDeviceInfo.phoneMac;
            smartConfig.localIp = addDeviceInfo.localIp;

            // build runs after every field is set and before config hands the object to the
            // connection.
            smartConfig.build();
            smartConnection.config(smartConfig);
        }

        if (!started) {
            // 开始配网，等待uid匹配，超时后回调onSmartConnectionTimeout
            smartConnection.start(activity, uid, timeoutSeconds, this);
            // Set after start so onResume and the retry button do not start a second session;
            // stopSmartConnection clears it.
            started = true;
        }
    }

    /**
     * ybind from the first accepted match; onResponse checks it for 0 together with code -10101 to
     * choose the reset dialog.
     */
    int bindState;



    @Override
    public void onResponse(ApiResult result) {

        ApiResult.Command command = result.getCommand();
        int code = result.getResponseCode();
        // For bind results, 0 shows success, -10101 and -10091 can open dialogs, and every
        // remaining code shows a toast and the retry state.
        if (ApiResult.Command.bindSmartDevice == command) {
            if (code == 0) {
                // 绑定成功
                view.showBindResult(true);
                return;
            }
            Dialog dialog;
            View v;
            View.OnClickListener clickListener;
            // Example: bindState 0, code -10101 and hard unbind supported open a non-cancelable
            // dialog whose confirm leads to ConfigWifiActivityCM. matched stays true on this path
            // and the next.
            if (code == -10101 && this.bindState == 0 && AddDeviceInfo.getInfo().isSupportHardUnbind) {
                dialog = new Dialog(activity, R.style.Dialog_FS);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                v = View.inflate(activity, R.layout.dialog_dev_un_reset, null);
                dialog.setContentView(v);
                v.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        openActivityAndFinish(ConfigWifiActivityCM.class);
                    }
                });
                dialog.show();
                return;
            }
            // Reuses the same layout with the already-bound-to-yourself text and confirms into
            // MainActivityCM.
            if (code == -10091) {
                dialog = new Dialog(activity, R.style.Dialog_FS);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                v = View.inflate(activity, R.layout.dialog_dev_un_reset, null);
                ((TextView)v.findViewById(R.id.tv_msg)).setText(R.string.dev_already_bind_yourself);
                dialog.setContentView(v);
                v.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        openActivityAndFinish(MainActivityCM.class);
                    }
                });
                dialog.show();
                return;
            }
            // Any other code ends here, including -10101 when bindState is 1.
            showToast(ErrorMessages.getErrorMessage(code));
            matched = false;
            view.showBindResult(false);
            return;
        }

        if (ApiResult.Command.forceUnbindDevice == command) {
            // 强制解绑的结果：0和-10093都视为成功
            if (code == 0 || code == -10093) {
                // 强制解绑成功，接着绑定
                String devName = AddDeviceInfo.getInfo().devName;
                int devType = AddDeviceInfo.getInfo().devType;
                String uid = AddDeviceInfo.getInfo().devUid;
                // Sends the same request as the matched path, so its result comes back to the
                // bindSmartDevice branch above.
                dataManager.bindSmartDevice(uid, true, devName, devType);
                return;
            }
            // A failed forced unbind closes the screen after the toast; the activity's onStop and
            // onDestroy then stop and release the connection.
            hideLoading();
            showToast(ErrorMessages.getErrorMessage(code));
            activity.finish();
            return;
        }

    }

    @Override
    public void onDevResult(String jstons, DevResult devResult) {

    }


    /**
     * matched stops a later match from binding again. It is reset only when a bind fails, so a
     * retried pairing can bind.
     */
    boolean matched, started;
    SmartConnection smartConnection;

    public void stopSmartConnection() {
        // Stops only a running session and keeps smartConnection, so a later start reuses the
        // existing configuration.
        if (started && smartConnection != null) {
            smartConnection.stop();// 停止配网
            started = false;
        }
    }

    /**
     * Called from the activity's onDestroy; afterwards startSmartConnection builds and configures
     * a new connection.
     */
    public void releaseConnection() {
        if (smartConnection != null) {
            // 释放SmartConnection
            smartConnection.release();
            smartConnection = null;
        }
    }

    @Override
    public void onSmartConnectionMatched(final String uid, boolean isMatched, long costInMill, int ybind) {

        AppLogger.log("ADD",
                "MATCHED :: uid=" + uid + ";matched=" + isMatched + ";costInMill=" + costInMill + ";ybind=" + ybind);

        // Unmatched reports are only logged.
        if (isMatched) {
            // 首先，停止整个流程的动作...
            stopSmartConnection();
            // stopSmartConnection runs on every positive match, but only the first one, while
            // matched is false, stores ybind and posts the bind work.
            if (!matched) {
                matched = true;
                bindState = ybind;
                // Runs showConfiguring and the server request on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showConfiguring();
                        // Example: ybind 1 with hard unbind supported sends forceUnbindDevice, and
                        // the bind follows from onResponse. ybind 1 without that support, or any
                        // other value, binds directly.
                        if (bindState == 1 && AddDeviceInfo.getInfo().isSupportHardUnbind) {
                            // 需要解绑
                            dataManager.forceUnbindDevice(AddDeviceInfo.getInfo().devUid);
                            return;
                        }
                        // 绑定
                        String devName = AddDeviceInfo.getInfo().devName;
                        int devType = AddDeviceInfo.getInfo().devType;
                        String uid = AddDeviceInfo.getInfo().devUid;
                        dataManager.bindSmartDevice(uid, true, devName, devType);

                    }
                });
            }
        }

    }

    @Override
    public void onSmartConnectionTimeout(String uid) {
        // Stops the session so the retry button can start it again, then posts the failure screen
        // to the main thread.
        stopSmartConnection();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                view.showScanFailed();
            }
        });
    }
}
