/*
 * Runs the LAN step of adding a device. startScan asks LanScanManager to look for AddDeviceInfo's
 * devUid, and the ScanCallback answers with onDeviceFound or onScanTimeout. A found device is
 * either force-unbound first or bound directly. onResponse handles the forceUnbindDevice and
 * bindSmartDevice results, and a forceUnbindDevice result can lead into a bind. The scanning flag
 * makes start and stop no-ops when repeated. resultCode carries the found device's open state into
 * the bind error handling.
 */
package com.zaldefen.ulifeplus.ui.devadd.addlan;

import android.app.Dialog;
import android.goscam.net.LanScan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.LanScanManager;

import ulife.zaldefen.com.loglib.AppLogger;

public class AddLanPresenter extends BasePresenter<AddLanTipsContract.View2> implements LanScanManager.ScanCallback {

    /**
     * True between a started scan and onScanFailed; both methods check it before acting.
     */
    boolean scanning;
    /**
     * Open state from the last onDeviceFound, read when a bind fails with -10101. It stays 0 until
     * a device is found.
     */
    int resultCode;

    public void startScan() {
        if (!scanning) {
            // 打点
            AppLogger.a("ADD_DEV", "start_scan_lan");

            view.onStepReady();
            String devUid = AddDeviceInfo.getInfo().devUid;
            Log.e("ADD_DEV", "startScanLan: " + devUid);
            LanScanManager.getInstance().startScan(devUid, this);
            // Set after starting, so further startScan calls do nothing until onScanFailed clears
            // it.
            scanning = true;
        }
    }

    @Override
    public void onResponse(final ApiResult result) {
        ApiResult.Command ctrlType = result.getCommand();
        final int code = result.getResponseCode();
        if (ApiResult.Command.bindSmartDevice == ctrlType) {
            // Loading is hidden for every bind result before branching on code.
            hideLoading();

            if (code == 0) {
                view.onStepDone();
            } else {
                // -10101 shows the reset dialog only when resultCode is 0 and hard unbind is
                // supported. Otherwise it falls past the -10091 check to the generic toast.
                if (code == -10101 && resultCode == 0 && AddDeviceInfo.getInfo().isSupportHardUnbind) {
                    final Dialog tipsDialog = new Dialog(activity, R.style.Dialog_FS);
                    tipsDialog.setCancelable(false);
                    tipsDialog.setCanceledOnTouchOutside(false);
                    //设置对话框布局
                    View root = View.inflate(activity, R.layout.dialog_dev_un_reset, null);
                    tipsDialog.setContentView(root);

                    View confirmBtn = root.findViewById(R.id.btn_confirm);
                    confirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tipsDialog.dismiss();
                            // Confirming closes the whole add screen.
                            activity.finish();
                        }
                    });
                    tipsDialog.show();
                } else if (code == -10091) {
                    final Dialog tipsDialog = new Dialog(activity, R.style.Dialog_FS);
                    tipsDialog.setCancelable(false);
                    tipsDialog.setCanceledOnTouchOutside(false);
                    //设置对话框布局
                    View root = View.inflate(activity, R.layout.dialog_dev_un_reset, null);
                    TextView tv = root.findViewById(R.id.tv_msg);
                    tv.setText(R.string.dev_already_bind_yourself);
                    tipsDialog.setContentView(root);

                    View confirmBtn = root.findViewById(R.id.btn_confirm);
                    confirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tipsDialog.dismiss();
                            openActivityAndFinish(MainActivityCM.class);
                        }
                    });
                    tipsDialog.show();
                } else {
                    showToast(ErrorMessages.getErrorMessage(code));
                    view.onStepSkipped();
                }
            }
        } else if (ApiResult.Command.forceUnbindDevice == ctrlType) {
            // Both 0 and -10093 go on to bind with the stored name, type and uid. Any other code
            // ends the step through onStepSkipped.
            if (code == 0 || code == -10093) {
                String devName = AddDeviceInfo.getInfo().devName;
                int devType = AddDeviceInfo.getInfo().devType;
                String uid = AddDeviceInfo.getInfo().devUid;
                //绑定设备
                dataManager.bindSmartDevice(uid,true, devName, devType);
            } else {
                // Loading is hidden only on this branch, because no bind request follows.
                hideLoading();
                showToast(ErrorMessages.getErrorMessage(code));
                view.onStepSkipped();
            }
        }
    }

    @Override
    public void onDeviceResult(String UUID, DevResult result) {

    }

    // 找到了设备
    @Override
    public void onDeviceFound(boolean found, String info, String ip, int devOpenState) {
        Log.e("ADD_DEV", "onLanScanMatched: " + ip);
        if (found) {
            // Stops the running scan before any unbind or bind request is sent.
            onScanFailed();
            onScanSuccess();
            resultCode = devOpenState;
            // For example, devOpenState 1 with hard unbind supported sends forceUnbindDevice,
            // whose response then triggers the bind. Any other state binds at once.
            if (resultCode == 1 && AddDeviceInfo.getInfo().isSupportHardUnbind) {
                dataManager.forceUnbindDevice( AddDeviceInfo.getInfo().devUid);
            } else {
                String devName = AddDeviceInfo.getInfo().devName;
                int devType = AddDeviceInfo.getInfo().devType;
                String uid = AddDeviceInfo.getInfo().devUid;
                //绑定设备
                dataManager.bindSmartDevice(uid,true, devName, devType);
            }
        }
    }

    // 超时没有搜索到设备
    @Override
    public void onScanTimeout() {
        // 扫描失败
        onScanFailed();
        // On timeout the scan is stopped and the view re-enables the button as a rescan.
        view.onNextStep();
    }

    /**
     * Does nothing when no scan is running; the activity calls it from onStop.
     */
    public void onScanFailed() {
        if (scanning) {
            // 打点
            AppLogger.a("ADD_DEV", "stop_scan_lan");

            LanScanManager.getInstance().stopScan();
            scanning = false;
        }
    }

    public void releaseScan() {
        // Releases the LanScan singleton directly and does not check or clear scanning.
        LanScan.getInstance().release();
    }
}
