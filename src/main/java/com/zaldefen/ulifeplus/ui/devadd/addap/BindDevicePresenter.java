/*
 * Runs the binding sequence for the device held in AddDeviceInfo. startBind polls the server with
 * checkDeviceRegister until the device is reported as registered, may force an unbind, then sends
 * bindSmartDevice and reports the result to the view. The presenter is its own two-minute timeout
 * Runnable: run clears the binding flag and tells the view to show the failure state. The binding
 * flag blocks parallel attempts, and once onScanFailed clears it, polling stops.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

import android.os.Handler;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.CheckDeviceRegisterResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.LanScanManager;

public class BindDevicePresenter extends BasePresenter<ApContract.View2> implements Runnable {

    /**
     * 120000 ms, that is 1000 × 60 × 2: the limit for one attempt, from startBind to a registered
     * reply.
     */
    final int timeout = 1000 * 60 * 2;
    /**
     * True from startBind until onScanFailed. Only while it is true are checkDeviceRegister polls
     * repeated and new attempts refused.
     */
    boolean binding;
    boolean pending;

    /**
     * Created on the thread that builds the presenter, so the timeout runs on that thread's
     * looper.
     */
    Handler handler = new Handler();

    public BindDevicePresenter() {
    }

    /**
     * Does nothing while an attempt is running, so repeated calls never stack timeouts. Otherwise
     * it shows scanning, arms the timeout and sends the first registration check.
     */
    public void startBind() {
        pending = false;
        if (!binding) {
            binding = true;
            view.showScanning();
            handler.postDelayed(this, timeout);
            dataManager.checkDeviceRegister(AddDeviceInfo.getInfo().devUid);
        }
    }

    @Override
    public void onResponse(ApiResult response) {
        ApiResult.Command command = response.getCommand();
        int responseCode = response.getResponseCode();
        if (ApiResult.Command.bindSmartDevice == command) {
            if (responseCode == 0) {
                showToast(activity.getString(R.string.bind_dev_success));
                view.onWifiConnected(true);
            } else {
                showToast(ErrorMessages.getErrorMessage(responseCode));
                view.onWifiConnected(false);
            }
            return;
        } else if (ApiResult.Command.checkDeviceRegister == command) {
            CheckDeviceRegisterResult result = (CheckDeviceRegisterResult) response;
            if (!result.registered) {
                if (binding) {
                    // Polls again right away on each reply, with no delay; polling ends once
                    // binding is cleared by the timeout, onStop or a network change.
                    dataManager.checkDeviceRegister(AddDeviceInfo.getInfo().devUid);
                }
                return;
            } else {
                handler.removeCallbacks(this);
                if (AddDeviceInfo.getInfo().isSupportHardUnbind) {
                    if (!AddDeviceInfo.getInfo().isUnbind) {
                        dataManager.forceUnbindDevice(AddDeviceInfo.getInfo().devUid);
                        return;
                    }
                }
            }
        } else if (ApiResult.Command.forceUnbindDevice == command) {
            {
                // Both codes count as success and continue to the bind request; any other code
                // fails the attempt.
                if (responseCode == 0 || responseCode == -10093) {
                } else {
                    // error
                    showToast(ErrorMessages.getErrorMessage(responseCode));
                    view.onWifiConnected(false);
                    return;
                }
            }
        } else {
            return;
        }
        view.showRetry();
        String dev_name = AddDeviceInfo.getInfo().devName;
        int dev_type = AddDeviceInfo.getInfo().devType;
        // The bind reply comes back through the bindSmartDevice branch above, which ends the
        // sequence with onWifiConnected.
        dataManager.bindSmartDevice(AddDeviceInfo.getInfo().devUid, true, dev_name, dev_type);

    }

    @Override
    public void onDeviceResult(String type, DevResult result) {

    }

    /**
     * Cancels only this presenter's timeout and clears binding; calling it while idle has no
     * effect.
     */
    public void onScanFailed() {
        if (binding) {
            handler.removeCallbacks(this);
            binding = false;
        }
    }

    public void stopSearch() {
        LanScanManager.getInstance().releaseScan();
    }

    @Override
    public void run() {
        onScanFailed();
        view.showConnecting();
    }
}
