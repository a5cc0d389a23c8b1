/*
 * Reads and writes a device's memory card recording switch for the recording screen.
 * loadRecordSetting asks the device for its parameters, saveRecordSetting sends a new value, and
 * onDevResult handles both replies by command, updating the view or showing a toast. enabled holds
 * the confirmed value and pendingEnabled the last requested one. isChanged compares the screen
 * against the confirmed value.
 */
package com.zaldefen.ulifeplus.ui.setting.record;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.model.DeviceParamInfo;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetDevParamInfoResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.ToastUtils;

/**
 * 储存卡录像设置
 */
public class TFRecordPresenter extends BasePresenter<TFRecordContract.TFRecordView> {


    Device device9;
    boolean enabled;

    boolean pendingEnabled;

    public void loadRecordSetting() {
        // Parameters are requested only when the device found for deviceId has isOwn set.
        // Otherwise the switch keeps its layout state and enabled stays false.
        device9 = DeviceManager.getInstance().findDevice(deviceId);
        if (device9.isOwn) {
            onScanSuccess();
            device.getDevParamInfo(0);
        }
    }

    @Override
    public void onResponse(ApiResult result) {

    }

    @Override
    public void onDevResult(String deviceUid, DevResult result) {
        DevResult.DevCmd cmd = result.getDevCmd();
        int errorCode = result.getResponseCode();
        switch (cmd) {
            case setDevRecord:
                hideLoading();
                if (errorCode == 0) {
                    // A zero response code commits the requested value, then shows a success toast
                    // and tells the view the save finished.
                    enabled = pendingEnabled;
                    ToastUtils.showToast( activity, R.drawable.ic_set_success, activity.getString(R.string.set_success), R.dimen.w_22px);
                    view.onSaveResult(true);
                } else {
                    // On failure the switch is set to the opposite of the requested value. The
                    // method returns before finishDelayed, so this presenter does not close the
                    // screen.
                    view.setRecordEnabled(!pendingEnabled);
                    ToastUtils.showToast(activity, R.drawable.ic_set_failed, ErrorMessages.getRecordErrorMessage(errorCode), R.dimen.w_22px);
                    return;
                }
                // Reached only after a successful save.
                finishDelayed();
                return;
            case getDevParamInfo:
                hideLoading();
                GetDevParamInfoResult getDevParamInfoResult = (GetDevParamInfoResult) result;
                if (errorCode == 0) {
                    DeviceParamInfo devParamInfo = getDevParamInfoResult.getDevParamInfo();
                    // A recordSwitch of 1 means on, and any other value is shown as off. On
                    // success the method returns without finishDelayed.
                    enabled = devParamInfo.recordSwitch == 1;
                    view.setRecordEnabled(devParamInfo.recordSwitch == 1);
                    return;
                } else {
                    ToastUtils.showToast(activity, R.drawable.ic_set_failed, ErrorMessages.getErrorMessage(errorCode), R.dimen.w_22px);
                }
                // Reached only when loading failed, after the error toast.
                finishDelayed();
                return;
        }
    }

    /**
     * Returns true when the shown value differs from the last value the device confirmed.
     */
    public boolean isChanged(boolean check) {
        return enabled != check;
    }

    public void saveRecordSetting(boolean enabled) {
        onScanSuccess();
        // Here enabled is the parameter. The enabled field changes only when the device reports
        // success.
        pendingEnabled = enabled;
        device.setDevRecord(0, enabled ? 1 : 0);
    }
}
