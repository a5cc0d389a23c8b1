/*
 * Loads and saves a device's night vision switch pair over the device channel and keeps the screen
 * in step with it. loadNightSetting and saveNightSetting send requests, and replies arrive in
 * onDevResult, which tells them apart by command. The last confirmed values are kept apart from
 * those of the pending request, so a failed save can roll the screen back.
 */
package com.zaldefen.ulifeplus.ui.setting.night;

import android.util.Log;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetDevNightSwitchResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.ToastUtils;

/**
 * 夜视设置
 */
public class SettingNightPresenter extends BasePresenter<SettingNightContract.SettingNightView> {

    /**
     * Last state the device confirmed, 1 for on and 0 for off. Both stay 0 until a load or save
     * succeeds.
     */
    private int dayNight = 0;
    private int auto = 0;
    /**
     * Values sent by the latest save. They are committed to dayNight and auto only when the device
     * reports success.
     */
    private int requestedDayNight;
    private int requestedAuto;

    public void loadNightSetting() {
        onScanSuccess();
        device.getDevNightSwitch(0);
    }

    @Override
    public void onResponse(ApiResult result) {

    }

    @Override
    public void onDevResult(String deviceId, DevResult result) {
        DevResult.DevCmd cmd = result.getDevCmd();
        int errorCode = result.getResponseCode();

        if (DevResult.DevCmd.getDevNightSwitch == cmd) {
            hideLoading();
            GetDevNightSwitchResult devNightSwitchResult = (GetDevNightSwitchResult) result;
            // A response code of 0 means success. A switch is checked only for a value of exactly
            // 1.
            if (errorCode == 0) {
                //获取结果 更新ui
                dayNight = devNightSwitchResult.getDayNight();
                auto = devNightSwitchResult.getAuto();
                Log.e("auto", "auto" + auto);
                view.setNightSwitch(dayNight == 1);
                view.setAutoChecked(auto == 1);
            } else {
                ToastUtils.showToast(activity, R.drawable.ic_set_failed, ErrorMessages.getErrorMessage(errorCode), R.dimen.w_22px);
            }
        } else if (DevResult.DevCmd.setDevNightSwitch == cmd) {
            if (errorCode == 0) {
                // Success commits the requested pair as the new confirmed state.
                dayNight = requestedDayNight;
                auto = requestedAuto;
            } else {
                //恢复原状态
                if (dayNight != requestedDayNight) {
                    // Example: confirmed dayNight 0 and auto 1, and the user checks the night
                    // switch, so the save asks for 1 and 0. On failure both differ, so the night
                    // switch is unchecked, auto is rechecked and the requested values are reset to
                    // 0 and 1.
                    view.setNightSwitch(dayNight == 1);
                    requestedDayNight = dayNight;
                }

                if (auto != requestedAuto) {
                    view.setAutoChecked(auto == 1);
                    requestedAuto = auto;
                }
                //提示错误信息
                ToastUtils.showToast(activity, R.drawable.ic_set_failed, ErrorMessages.getErrorMessage(errorCode), R.dimen.w_22px);
            }
            // Runs after both success and failure of a save.
            view.setRightTextHidden(false);
        }
    }

    public void saveNightSetting(boolean isNightCheck, boolean isNightAuto){
        int switchState = isNightCheck ? 1 : 0;
        int autoState = isNightAuto ? 1 : 0;
        requestedDayNight = switchState;
        requestedAuto = autoState;
        // The automatic flag is passed before the day/night flag in this call.
        device.setDevNightSwitch(0,requestedAuto,requestedDayNight);
    }
}
