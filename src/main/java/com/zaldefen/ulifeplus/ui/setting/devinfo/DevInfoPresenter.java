/*
 * Backs the device info screen. It finds the Device through DeviceManager by deviceId, sends
 * commands through the inherited device and dataManager objects, and turns their asynchronous
 * results into calls on the view. A successful getDevInfo fills the view and starts a
 * newer-version query. The reply to that query stores updateInfo, whose server address
 * showUpdateDialog and confirmUpdate then use. Each command is preceded by onScanSuccess and its
 * result handler calls hideLoading; successful results return early, and most failures fall
 * through to one error toast.
 */
package com.zaldefen.ulifeplus.ui.setting.devinfo;

import android.text.TextUtils;

import com.obravia.platform.api.model.NewerVersionInfo;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.QueryNewerVersionResult;
import com.obravia.platform.device.model.DevInfo;
import com.obravia.platform.device.model.DevSdInfo;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.FormatDevSdResult;
import com.obravia.platform.device.result.GetDevInfoResult;
import com.obravia.platform.device.result.SetUpdateResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.ErrorMessages;

public class DevInfoPresenter extends BasePresenter<DevInfoContract.DevInfoView> {
    /**
     * Held from setNtscMode until setDevNtscPal succeeds, then copied into ntscMode.
     */
    protected int pendingNtscMode;
    /**
     * Stays 0 until the first successful setDevNtscPal.
     */
    protected int ntscMode;
    /**
     * Null until loadDevInfo runs.
     */
    protected Device currentDevice;
    int pollInterval = 100;

    private void startUpgrade(String softVer, String opt) {
        // A null version sends no query and shows nothing.
        if(softVer == null)
            return;
        String[] versions = softVer.split("\\.");
        if (versions != null && versions.length >= 4) {
            dataManager.queryNewerVersionUPS(deviceId, versions[0], versions[1], versions[3], versions[2], opt);
        } else {
            showToast(activity.getString(R.string.soft_version_error));
        }
    }

    /**
     * Assigns currentDevice and requests the device info. Callers that read currentDevice must call this
     * first.
     */
    public void loadDevInfo() {
        // findDevice must find the device, since the result is dereferenced without a check.
        currentDevice = DeviceManager.getInstance().findDevice(deviceId);
        view.setDevId(currentDevice.deviceUid,currentDevice.getDevCap());
        onScanSuccess();
        // The reply arrives in onDevResult as getDevInfo.
        device.getDevInfo(0);
    }

    /**
     * 设置60hz和50hz
     *
     * @param modeValue
     */
    public void setNtscMode(int modeValue) {
        onScanSuccess();
        pendingNtscMode = modeValue;
        device.setDevNtscPal(0, modeValue);
    }

    public NewerVersionInfo updateInfo;

    @Override
    public void onResponse(ApiResult result){
        if (result.getCommand() == ApiResult.Command.queryNewerVersion && result.getResponseCode() == 0){
            NewerVersionInfo info = ((QueryNewerVersionResult) result).getVersionInfo();
            if(!TextUtils.equals(deviceId,info.deviceId))//判断不是当前设备，直接不理
                return;
            // Kept for the update dialog text and for the server address of setUpdate and
            // cancelUpdate.
            updateInfo = info;
            view.setYySoftVisible(updateInfo.hasNewVersion);
        }
    }

    @Override
    public void onDevResult(String deviceId, DevResult result) {
        DevResult.DevCmd cmd = result.getDevCmd();
        int responseCode = result.getResponseCode();
        switch (cmd) {
            case getDevInfo:
                hideLoading();
                if (responseCode == 0) {
                    GetDevInfoResult devInfoResult = (GetDevInfoResult) result;
                    DevInfo devInfo = devInfoResult.getDevInfo();
                    view.setSoftVersions(devInfo.systemSoftVersion,devInfo.appSoftVersion);
                    // productType 2 devices check the gateway version for updates, others the app
                    // software version; the system version is passed as the last argument.
                    Device device = DeviceManager.getInstance().findDevice(this.deviceId);
                    if(device != null && device.productType == 2) {
                        startUpgrade(devInfo.gatewayVersion, devInfo.systemSoftVersion);
                    } else {
                        startUpgrade(devInfo.appSoftVersion, devInfo.systemSoftVersion);
                    }
                    view.setDevType(devInfo.devType);
                    view.setShanFrequency(devInfo.ntscPal);
                    view.updateTfCard(devInfo.sdCardStatus,
                            AppUtils.formatFileSize(devInfo.sdUsedSize),
                            AppUtils.formatFileSize(devInfo.sdFreeSize));
                    view.setWifiName(devInfo.wifiName);
                    view.setGateVersion(devInfo.gatewayVersion);
                    return;
                }
                break;
            case formatDevSdCard:
                hideLoading();
                if (responseCode == 0) {
                    FormatDevSdResult formatResult = (FormatDevSdResult) result;
                    DevSdInfo devSdInfo = formatResult.getDevSdInfo();
                    // Status 0 makes updateTfCard take its card-present branch.
                    view.updateTfCard(0, AppUtils.formatFileSize(devSdInfo.usedSize), AppUtils.formatFileSize(devSdInfo.freeSize));
                    return;
                }
                break;
            case setDevNtscPal:
                hideLoading();
                if (responseCode == 0) {
                    // The chosen frequency is committed only once the device accepts it.
                    ntscMode = pendingNtscMode;
                    view.setShanFrequency(ntscMode);
                    return;
                }
                break;
            case setUpdate:
                hideLoading();
                if (responseCode == 0) {
                    SetUpdateResult  setUpdateResult = (SetUpdateResult)result;
                    // The result code is the progress or final code that showUpdateProgress maps
                    // onto its dialog.
                    view.showUpdateProgress(setUpdateResult.getResultCode());
                    return;
                } else {
                    // setUpdate failures are reported through the view instead of the shared
                    // toast.
                    view.showUpdateFailed(responseCode);
                    return;
                }
            case cancelUpdate:
                hideLoading();
                if (responseCode == 0){
                    return;
                }
                break;
            // Other commands are ignored, with no toast.
            default:
                return;
        }
        // Reached only by failures of getDevInfo, formatDevSdCard, setDevNtscPal and cancelUpdate.
        showToast(ErrorMessages.getErrorMessage(responseCode));
    }

    public void showUpdateDialog(boolean showLoading) {
        // Does nothing until a newer-version reply has set updateInfo.
        if (updateInfo != null) {
            // The activity's timer passes false, so only the first request shows the loading
            // indicator.
            if(showLoading)
                onScanSuccess();
            device.setUpdate(0, updateInfo.upsIp, updateInfo.upsPort);
        }
    }

    /**
     * Sends the SD card format command; its result arrives as formatDevSdCard.
     */
    public void onScanFailed(){
        onScanSuccess();
        device.formatDevSdCard(0);
    }

    public void refreshDeviceName() {
        Device device = DeviceManager.getInstance().findDevice(deviceId);
        // findDevice must return a device here, as its name is read without a check.
        view.setDevName(device.deviceName);
    }

    public void confirmUpdate() {
        onScanSuccess();
        // Sends cancelUpdate to the same server address as setUpdate; updateInfo must already be
        // set.
        device.cancelUpdate(0, updateInfo.upsIp, updateInfo.upsPort);
    }

    public void clearDeviceCache() {
        Device device = DeviceManager.getInstance().findDevice(deviceId);
        // Unknown ids are skipped.
        if (device !=null ) {
            device.clearDevCap();
        }
    }
}
