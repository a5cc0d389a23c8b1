/*
 * Removes a device from the user's account. deleteDevice shows a loading indicator and asks
 * dataManager to unbind the device, passing whether the user owns it, and onResponse handles the
 * unbindSmartDevice reply. On success the device is deleted through deviceManager, its
 * capabilities are cleared, it is removed from DeviceManager and the main screen opens. On failure
 * an error toast is shown.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.setting;

import android.content.Intent;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.util.ErrorMessages;

import ulife.zaldefen.com.loglib.AppLogger;

public class SettingPresenter extends BasePresenter<Object> {
    Device device5;

    boolean isOwn;

    public void deleteDevice() {
        showLoading();
        device5 = DeviceManager.getInstance().findDevice(deviceId);
        // isOwn is read from DeviceManager's record when the request is made and sent with the
        // unbind request.
        isOwn = device5.isOwn;
        dataManager.unbindDevice(deviceId, isOwn);
    }

    @Override
    public void onResponse(ApiResult apiResult) {
        ApiResult.Command command = apiResult.getCommand();
        int responseCode = apiResult.getResponseCode();
        if (command == ApiResult.Command.unbindSmartDevice) {
            // The indicator is dismissed before the code is checked, so it closes on both success
            // and failure.
            dismissLoading();
            if (responseCode == 0) {
                // Local removal happens only after a 0 response, so a failed unbind leaves the
                // device listed.
                deviceManager.deleteDevice(deviceId);
                Device device = DeviceManager.getInstance().findDevice(deviceId);
                if (device != null) {
                    device.clearDevCap();
                }
                DeviceManager.getInstance().removeDevice(device);
                AppLogger.log("DevSetting", "delete dev :" + device + ":::" + deviceId);
                Intent intent = new Intent(activity, MainActivityCM.class);
                intent.putExtra("EXTRA_NEW_INTENT_TYPE", 1002);
                activity.startActivity(intent);
            } else {
                showToast(ErrorMessages.getErrorMessage(responseCode));
            }
        }
    }

    @Override
    public void onDevResult(String deviceId, DevResult devResult) {
        DevResult.DevCmd cmd = devResult.getDevCmd();
        int responseCode = devResult.getResponseCode();
        switch (cmd) {
        }
    }

}
