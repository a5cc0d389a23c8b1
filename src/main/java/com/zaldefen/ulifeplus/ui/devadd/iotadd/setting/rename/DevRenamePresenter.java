/*
 * Backs the rename screen. loadDeviceName reads the mode from the launching intent and shows the
 * current name. saveName then either returns the name to the caller or stores it locally and sends
 * a rename request. onResponse applies the pending name to the cached device or sub-device on
 * success; on failure it shows an error toast.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.setting.rename;

import android.content.Intent;
import android.text.TextUtils;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.PrefsUtil;

public class DevRenamePresenter extends BasePresenter<DevRenameContract.RenameView> {

    /**
     * Baseline captured when the screen opened, compared against by isNameChanged.
     */
    String currentName;
    /**
     * Name sent in the latest request, kept until a successful reply copies it into DeviceManager.
     */
    String pendingName;
    int selectedNameType;

    public void loadDeviceName() {
        Intent intent = this.activity.getIntent();
        // Falls back to 1004 when the caller set no mode; DevRenameActivity.start passes 1003.
        selectedNameType = intent.getIntExtra("EXTRA_SELECTED_DEV_NAME_TYPE", 1004);

        String currentName = null;
        // 1004: name returned as result, 1003: device name, 1006: sub-device name
        if (selectedNameType == 1004) {
            currentName = this.activity.getIntent().getStringExtra("EXTRA_SELECTED_DEV_NAME");
        } else if (selectedNameType == 1003) {
            Device device = DeviceManager.getInstance().findDevice(this.deviceId);
            currentName = device.deviceName;
        } else if (selectedNameType == 1006) {
            currentName = this.activity.getIntent().getStringExtra("EXTRA_SELECTED_DEV_NAME");
        } else {
            // An unknown mode shows nothing and leaves the mode unmatched, so saveName also does
            // nothing for it.
            return;
        }
        this.currentName = currentName;
        view.showDeviceName(currentName);
    }

    @Override
    public void onResponse(ApiResult result) {
        ApiResult.Command command = result.getCommand();
        int responseCode = result.getResponseCode();

        if (ApiResult.Command.modifyDeviceAttr == command) {
            hideLoading();
            // Zero means success. Any other code becomes a message through ErrorMessages, and the
            // screen stays open so the user can try again.
            if (responseCode == 0) {
                Device device1 = DeviceManager.getInstance().findDevice(this.deviceId);
                device1.deviceName = this.pendingName;
                activity.finish();
                return;
            } else {
                this.showToast(ErrorMessages.getErrorMessage(responseCode));
            }
        } else if (ApiResult.Command.modifySubDeviceName == command) {
            hideLoading();
            if (responseCode == 0) {
                DeviceManager.getInstance().findSubDevice(this.deviceId, this.channel).subDevName = this.pendingName;
                this.activity.finish();
                return;
            } else {
                this.showToast(ErrorMessages.getErrorMessage(responseCode));
            }
        }
    }

    @Override
    public void onDeviceResult(String deviceId, DevResult result) {

    }

    public void saveName(String name) {
        if (selectedNameType == 1004) {
            Intent intent = new Intent();
            intent.putExtra("EXTRA_SELECTED_DEV_NAME", name);
            // The caller gets the name as an extra with result code 1005; no request is sent in
            // this mode.
            activity.setResult(1005, intent);
            activity.finish();
        } else if (selectedNameType == 1003) {

            this.onScanSuccess();
            pendingName = name;
            // Stored in preferences under the device id before the reply arrives.
            PrefsUtil.putString(deviceId, name);
            dataManager.renameDevice(deviceId, name);
        } else if (selectedNameType == 1006) {
            this.onScanSuccess();
            pendingName = name;
            // The key joins id and channel; device A1 on channel 2, for example, gives
            // A1_subDevChn=2_subDevName.
            PrefsUtil.putString(deviceId + "_subDevChn=" + channel + "_subDevName", name);
            dataManager.modifySubDeviceName(deviceId, channel, name);
        }
    }

    public boolean isNameChanged(String proposedName) {
        // Compares names only when the is_voxx flag is true; otherwise nothing counts as changed
        // and back never prompts.
        if (activity.getResources().getBoolean(R.bool.is_voxx)) {
            return !TextUtils.equals(currentName, proposedName);
        } else {
            return false;
        }
    }

}
