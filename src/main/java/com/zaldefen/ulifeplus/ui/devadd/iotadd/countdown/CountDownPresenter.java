/*
 * Sends countdown get and set commands to the plug through the screen's device proxy and handles
 * the replies. A successful read fills the pickers. A set reply closes the loading dialog, then
 * either finishes the screen with a success toast or shows the error text for the code.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.countdown;

import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.IotGetCountdownResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;

/**
 * Reads and sets the countdown of the plug's pin 0 (type 1), the pin the on/off screen switches.
 */
public class CountDownPresenter extends BasePresenter<CountDownActivity> {

    public void loadCountdown() {
        // Requires device, which attach creates only for a known device id.
        device.iotGetCountdown(0, 1);
    }

    public void saveCountdown(int seconds) {
        showLoading();
        device.iotSetCountDown(0, 1, seconds);
    }

    @Override
    public void onDeviceResult(String deviceId, DevResult result) {
        int code = result.getResponseCode();
        switch (result.getDevCmd()) {
            case iotGetCountdown:
                // A failed read is ignored, so the pickers keep their starting values.
                if (code == 0) {
                    view.showCountdown(((IotGetCountdownResult) result).time);
                }
                break;
            case iotSetCountDown:
                hideLoading();
                if (code == 0) {
                    showToast(activity.getString(R.string.set_success));
                    activity.finish();
                } else {
                    showToast(ErrorMessages.getErrorMessage(code));
                }
                break;
            default:
                break;
        }
    }
}
