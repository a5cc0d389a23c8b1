/*
 * Runs the LAN search for the device being added and, once the device is found, binds it to the
 * account. startScan and stopScan wrap LanScanManager behind a scanning flag. onDeviceFound stops
 * the scan, then either reports success directly for addType 5 or issues a bind. That bind is
 * preceded by a forced unbind when the device reports hard-unbind flag 1 and supports hard unbind.
 * onResponse handles the bind and forced-unbind results, and a successful unbind leads into the
 * bind.
 */
package com.zaldefen.ulifeplus.ui.devadd.addqr;

import android.app.Dialog;
import android.goscam.net.LanScan;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.devadd.configwifi.ConfigWifiActivityCM;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.LanScanManager;
import ulife.zaldefen.com.loglib.AppLogger;

public class AddQrScanPresenter extends BasePresenter<AddQrScanContract.View2> implements LanScanManager.ScanCallback, Runnable {

    /**
     * True between startScan and stopScan; both methods check it so that repeated calls do
     * nothing.
     */
    boolean scanning;
    /**
     * Set from the device's flag in onDeviceFound; onResponse shows the reset dialog for code
     * -10101 only while this is 0.
     */
    int hardUnbindState;

    Handler handler4 = new Handler();


    final int scanDelay = 2 * 1000;

    /**
     * 开始扫描局域网
     */
    public void startScan() {

        if (!scanning) {
            AppLogger.log("ADD_DEV", "start_scan_lan");
            // The view is told before the scan starts, so its button is already disabled when
            // results arrive.
            view.onScanStarting();
            String devId = AddDeviceInfo.getInfo().devUid;
            LanScanManager.getInstance().startScan(devId, this);
            scanning = true;
        }
    }

    @Override
    public void onResponse(ApiResult apiResult) {
        ApiResult.Command command = apiResult.getCommand();
        int rspCode = apiResult.getResponseCode();
        // Bind results always hide loading first; the codes 0, -10091, and -10101 under its extra
        // conditions each show their own UI and return.
        if (ApiResult.Command.bindSmartDevice == command) {
            hideLoading();
            if (rspCode == 0) {
                view.onBindSucceeded();
                return;
            } else if (rspCode == -10101 && hardUnbindState == 0 && AddDeviceInfo.getInfo().isSupportHardUnbind) {
                final Dialog dialog = new Dialog(activity, R.style.Dialog_FS);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                View contentView = View.inflate(activity, R.layout.dialog_dev_un_reset, null);
                dialog.setContentView(contentView);
                contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        openActivityAndFinish(ConfigWifiActivityCM.class);
                    }
                });
                dialog.show();
                return;
            } else if (rspCode == -10091) {
                final Dialog dialog = new Dialog(activity, R.style.Dialog_FS);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                View contentView = View.inflate(activity, R.layout.dialog_dev_un_reset, null);
                ((TextView) contentView.findViewById(R.id.tv_msg)).setText(R.string.dev_already_bind_yourself);
                dialog.setContentView(contentView);
                contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        openActivityAndFinish(MainActivityCM.class);
                    }
                });
                dialog.show();
                return;
            }
        } else if (ApiResult.Command.forceUnbindDevice == command) {
            // Codes 0 and -10093 both go on to the bind, which keeps loading shown until the
            // bind's own response; other codes hide loading and fall through to the toast.
            if (rspCode == 0 || rspCode == -10093) {
                String deviceName = AddDeviceInfo.getInfo().devName;
                int type = AddDeviceInfo.getInfo().devType;
                String deviceId = AddDeviceInfo.getInfo().devUid;
                dataManager.bindSmartDevice(deviceId, true, deviceName, type);
                return;
            }
            hideLoading();
        } else {
            // Responses to any other command are ignored, without touching the loading state or
            // the activity.
            return;
        }
        // Any unhandled bind or unbind code shows its error text and closes the activity, e.g. a
        // bind returning -10101 while hardUnbindState is 1.
        showToast(ErrorMessages.getErrorMessage(rspCode));
        activity.finish();

    }

    @Override
    public void onDeviceResult(String s, DevResult devResult) {

    }

    /**
     * @param hardUnbindFlag 硬件解绑标志: 1 表示绑定前需要先解绑
     */
    @Override
    public void onDeviceFound(boolean success, String sId, String devSwVer, int hardUnbindFlag) {
        // A result with success false changes nothing here.
        if (success) {
            // Stopping first clears the scanning flag, so a later startScan can begin a new
            // search.
            stopScan();
            int addType = AddDeviceInfo.getInfo().addType;
            if (5 == addType) {
                view.onScanSuccess();
            } else {
                // Loading stays shown until onResponse handles the bind or unbind result.
                showLoading();
                this.hardUnbindState = hardUnbindFlag;
                // 判断是否为硬件解绑需要先解绑再绑定
                if (hardUnbindState == 1 && AddDeviceInfo.getInfo().isSupportHardUnbind) {
                    dataManager.forceUnbindDevice(AddDeviceInfo.getInfo().devUid);
                } else {
                    String deviceName = AddDeviceInfo.getInfo().devName;
                    int type = AddDeviceInfo.getInfo().devType;
                    String deviceId = AddDeviceInfo.getInfo().devUid;
                    dataManager.bindSmartDevice(deviceId, true, deviceName, type);
                }
            }
        }
    }

    /*
    停止局域网搜索
     */
    public void stopScan() {
        if (scanning) {
            AppLogger.log("ADD_DEV", "stop_scan_lan");
            LanScanManager.getInstance().stopScan();
            scanning = false;
        }
    }

    public void releaseScan() {
        // Releases the LanScan singleton and removes any pending post of this presenter from
        // handler4.
        LanScan.getInstance().release();
        handler4.removeCallbacks(this);
    }

    /*
    扫描超时回调
     */
    @Override
    public void onScanTimeout() {
        // Stopping first clears the scanning flag, so the view's retry button can call startScan
        // again.
        stopScan();
        view.onScanFailed();
    }

    @Override
    public void run() {
        device.connect(0);
    }
}
