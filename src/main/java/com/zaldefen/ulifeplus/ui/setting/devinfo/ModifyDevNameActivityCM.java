/*
 * Refuses a name when any device the user owns, other than the one being renamed (uids compared
 * ignoring case), already carries it ignoring case, and shows a duplicate-name toast. For example,
 * renaming device B to "Garage" is blocked if owned device A is named "garage".
 */
package com.zaldefen.ulifeplus.ui.setting.devinfo;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;

public class ModifyDevNameActivityCM extends ModifyDevNameActivity {

    @Override
    public boolean isNameAvailable(String name, String deviceId) {
        DeviceManager deviceManager = DeviceManager.getInstance();
        for (Device device : deviceManager.getDevices()) {
            if (device.isOwn && device.deviceName.equalsIgnoreCase(name) && !device.deviceUid.equalsIgnoreCase(deviceId)) {
                showToast(getString(R.string.dev_name_chong_fu));
                return false;
            }
        }
        return true;
    }
}
