/*
 * Drives the rename screen according to the mode read from the launch intent: it loads the
 * starting name, then either returns a chosen name to the caller or sends a rename request for a
 * device or for one of its channels. Replies arrive in onResponse, which on success writes the new
 * name into the DeviceManager cache and closes the screen, and otherwise shows an error message.
 * loadOriginalName must run before saveName or isNameChanged, since it sets nameType and
 * originalName.
 */
package com.zaldefen.ulifeplus.ui.setting.devinfo;

import android.content.Intent;
import android.text.TextUtils;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.PrefsUtil;

public class ModifyDevNamePresenter extends BasePresenter<DevNameContract.NameCallback> {

    /**
     * The name shown when the screen opened; isNameChanged compares against it.
     */
    String originalName;
    /**
     * The name sent in the last request, written into the cache only when the reply succeeds.
     */
    String newName;
    int nameType;

    // 1004: 选择名称后返回结果, 1003: 修改设备名称, 1006: 修改子设备名称
    public void loadOriginalName() {
        // A missing extra counts as 1004, so a caller that sets nothing gets the return-a-result
        // behaviour; any other unknown value returns early and leaves the field empty.
        nameType = activity.getIntent().getIntExtra("EXTRA_SELECTED_DEV_NAME_TYPE", 1004);
        if (nameType == 1004) {
            originalName = activity.getIntent().getStringExtra("EXTRA_SELECTED_DEV_NAME");
        } else if (nameType == 1003) {
            // Mode 1003 reads the name from the cached device, which must exist for deviceId.
            originalName = DeviceManager.getInstance().findDevice(deviceId).deviceName;
        } else if (nameType == 1006) {
            originalName = activity.getIntent().getStringExtra("EXTRA_SELECTED_DEV_NAME");
        } else {
            return;
        }
        view.onNameSelected(originalName);
    }

    @Override
    public void onDeviceResult(String deviceId, DevResult result) {

    }

    @Override
    public void onResponse(ApiResult response) {
        ApiResult.Command command = response.getCommand();
        int code = response.getResponseCode();
        // A failure code for either rename command falls through to the error toast at the end;
        // replies for any other command are ignored.
        if (ApiResult.Command.modifyDeviceAttr == command) {
            hideLoading();
            if (code == 0) {
                DeviceManager.getInstance().findDevice(deviceId).deviceName = newName;
                activity.finish();
                return;
            }
        } else if (ApiResult.Command.modifySubDeviceName == command) {
            hideLoading();
            if (code == 0) {
                DeviceManager.getInstance().findSubDevice(deviceId, channel).subDevName = newName;
                activity.finish();
                return;
            }
        } else {
            return;
        }
        showToast(ErrorMessages.getErrorMessage(code));
    }

    public boolean isNameChanged(String newName) {
        // Only builds with the is_voxx flag report a change; in other builds this returns false,
        // so onBackPressed never shows the save dialog.
        if (activity.getResources().getBoolean(R.bool.is_voxx)) {
            return !TextUtils.equals(originalName, newName);
        }
        return false;
    }

    public void saveName(String name) {
        // In mode 1004 nothing is sent: the name goes back with result code 1005 and the screen
        // closes at once.
        if (nameType == 1004) {
            Intent intent = new Intent();
            intent.putExtra("EXTRA_SELECTED_DEV_NAME", name);
            activity.setResult(1005, intent);
            activity.finish();
        } else if (nameType == 1003) {
            onScanSuccess();
            newName = name;
            // The name is written to preferences before the request is sent, and nothing shown
            // here removes it if the reply carries an error.
            PrefsUtil.putString(deviceId, name);
            dataManager.renameDevice(deviceId, name);
        } else if (nameType == 1006) {
            onScanSuccess();
            newName = name;
            // Sub-device names use a key built from the id and channel, for example id ABC on
            // channel 2 gives ABC_subDevChn=2_subDevName.
            PrefsUtil.putString(deviceId + "_subDevChn=" + channel + "_subDevName", name);
            dataManager.modifySubDeviceName(deviceId, channel, name);
        }
    }
}
