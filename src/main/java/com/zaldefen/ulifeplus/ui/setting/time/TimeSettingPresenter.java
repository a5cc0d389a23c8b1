/*
 * Resets a device's clock in two device round trips. resetTime calls onScanSuccess and requests
 * the device's time info. onDevResult answers a successful getTimeInfo reply by sending
 * resetDevTime with that info. A failed reply at either step calls hideLoading and shows a failure
 * toast.
 */
package com.zaldefen.ulifeplus.ui.setting.time;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetTimeInfoResult;
import com.obravia.platform.device.result.ResetDevTimeResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ToastUtils;

import ulife.zaldefen.com.loglib.AppLogger;

public class TimeSettingPresenter extends BasePresenter<Object> {

    @Override
    public void onResponse(ApiResult result) {

    }

    public void resetTime() {
        onScanSuccess();
        // 先获取设备时间信息，回调中再重置时间
        device.getTimeInfo(0);
    }

    @Override
    public void onDevResult(String devId, DevResult devResult) {
        // Results without a command are ignored, so neither hideLoading nor any toast runs for
        // them.
        DevResult.DevCmd devCmd = devResult.getDevCmd();
        int code = devResult.getResponseCode();
        int ret;
        if (devCmd == null) {
            return;
        }
        switch (devCmd) {
            case getTimeInfo:
                if (code == 0) {
                    GetTimeInfoResult res = (GetTimeInfoResult) devResult;
                    AppLogger.log("TimeSettingPresenter"," res.getDevTimeInfo()="+res.getDevTimeInfo().toString());
                    // The phone's current epoch milliseconds are sent together with the time info
                    // the device just returned, so the device is set to the phone's clock as of
                    // this reply.
                    device.resetDevTime(0,System.currentTimeMillis(),res.getDevTimeInfo());
                } else {
                    hideLoading();
                    ToastUtils.showIconToast(activity, R.drawable.ic_set_failed, activity
                            .getString(R.string.time_setting_reset_time_failed), R.dimen.w_22px);
                }
                break;
            case resetDevTime:
                // Loading is hidden before the code is checked, so both the failure and success
                // branches leave the screen idle.
                hideLoading();
                //设备响应失败
                if (code != 0) {
                    ToastUtils.showIconToast(activity, R.drawable.ic_set_failed, activity
                            .getString(R.string.time_setting_reset_time_failed), R.dimen.w_22px);
                    return;
                }
                // Two codes are checked: a response code of 0 means the device answered, and a
                // result code of 0 is needed for the success toast.
                ResetDevTimeResult res = (ResetDevTimeResult) devResult;
                ret = res.getResultCode();
                if (ret == 0) {
                    ToastUtils.showIconToast(activity, R.drawable.ic_set_success, activity
                            .getString(R.string.time_setting_reset_time_success), R.dimen.w_22px);

                }
                break;
            default:
                break;
        }
    }

}
