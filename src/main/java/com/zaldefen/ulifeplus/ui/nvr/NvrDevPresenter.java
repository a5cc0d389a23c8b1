/*
 * Loads device information and drives the system software update for NvrDevActivity. loadDevInfo
 * asks the device for its info; the getDevInfo reply goes to the view and is used to ask the
 * server for a newer version. A reply for the same device stores updateInfo and tells the view
 * whether an update exists. startSoftUpdate and onScanFailed send setUpdate or cancelUpdate to the
 * address and port held in updateInfo, and setUpdate replies reach the view as progress codes or
 * failures.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.text.TextUtils;

import com.obravia.platform.api.model.VersionInfo;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.QueryNewerVersionResult;
import com.obravia.platform.device.model.DevInfo;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetDevInfoResult;
import com.obravia.platform.device.result.SetUpdateResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;

public class NvrDevPresenter extends BasePresenter<NvrCallbacks.PlayStateListener> {

    protected VersionInfo updateInfo;

    private void requestUpgrade(String serverVersion, String hardwareVersion) {
        if (TextUtils.isEmpty(serverVersion))
            return;

        // split takes a regular expression, so the dot is escaped.
        String[] params = serverVersion.split("\\.");
        if (params != null && params.length >= 4){
            dataManager.queryNewerVersionUPS(deviceId, params[0], params[1], params[3], params[2], hardwareVersion);
        }else {
            showToast(activity.getString(R.string.soft_version_error));
        }
    }

    public void loadDevInfo() {
        // The lookup's result is discarded, and the request below goes to the presenter's device
        // field.
        DeviceManager.getInstance().findDevice(deviceId);
        onScanSuccess();
        // The reply arrives in onDevResult under getDevInfo.
        device.getDevInfo(0);

    }

    @Override
    public void onResponse(ApiResult result) {
        // updateInfo is assigned after the device check, so a reply for another device leaves it.
        if (result.getCommand() == ApiResult.Command.queryNewerVersion && result.getResponseCode() == 0) {
            QueryNewerVersionResult result1 = (QueryNewerVersionResult) result;
            VersionInfo info = result1.getVersionInfo();
            if (!TextUtils.equals(deviceId, info.deviceId)) {
                return;
            }
            updateInfo = info;
            // The view uses this flag to enable the system software update item.
            view.onRecordStateChanged(updateInfo.hasNewVersion);
        }
    }

    @Override
    public void onDevResult(String id, DevResult devResult) {
        DevResult.DevCmd cmd = devResult.getDevCmd();
        int responseCode = devResult.getResponseCode();
        switch (cmd) {
        case getDevInfo:
            hideLoading();
            if (responseCode == 0) {
                DevInfo devInfo = ((GetDevInfoResult) devResult).getDevInfo();
                view.onDeviceInfo(devInfo);

                // Passes systemVersion as the server version and appVersion as the hardware
                // version argument.
                requestUpgrade(devInfo.systemVersion, devInfo.appVersion);
            } else {
                showToast(ErrorMessages.getErrorMessage(responseCode));
            }
            break;
        case setUpdate:
            hideLoading();
            if (responseCode == 0) {
                SetUpdateResult updateResult = (SetUpdateResult) devResult;
                // The result code becomes the value onStatusChanged reads as progress or an
                // outcome code.
                view.onStatusChanged(updateResult.getResultCode());
            } else {
                // A non-zero response code goes to onChannelChanged, which shows a toast and
                // closes the progress dialog.
                view.onChannelChanged(responseCode);
            }
            break;
        case cancelUpdate:
            hideLoading();
            if (responseCode == 0) {

            } else {
                showToast(ErrorMessages.getErrorMessage(responseCode));
            }
            break;
        }
    }

    public void startSoftUpdate(boolean create) {
        // Does nothing until a newer-version reply has set updateInfo.
        if (updateInfo != null) {
            if (create)
            onScanSuccess();
            device.setUpdate(0, updateInfo.upsIp, updateInfo.upsPort);
        }
    }

    public void onScanFailed() {

        // Sends cancelUpdate to the same address and port that startSoftUpdate used for setUpdate.
        onScanSuccess();
        //取消升级
        device.cancelUpdate(0, updateInfo.upsIp, updateInfo.upsPort);
    }

}
