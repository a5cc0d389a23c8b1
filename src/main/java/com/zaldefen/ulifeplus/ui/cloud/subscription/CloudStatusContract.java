/*
 * Declares the callbacks through which the cloud status presenter hands the full device list and
 * single-device menu updates to its screen.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription;

import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;
import com.zaldefen.ulifeplus.data.cloud.entity.DeviceCloudServiceInfo;

import java.util.List;

public interface CloudStatusContract {
    interface CloudStatusView {
        void showDeviceList(List<DeviceCloudServiceInfo> deviceCloudServiceInfoList);

        void updateCloudSetMenu(CloudSetMenuInfo cloudSetMenuInfo);
    }
}
