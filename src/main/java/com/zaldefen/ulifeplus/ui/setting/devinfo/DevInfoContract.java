package com.zaldefen.ulifeplus.ui.setting.devinfo;

import com.zaldefen.ulifeplus.entity.DevCap;

/**
 * Holds the view callbacks of a device-info screen. It is package-private, so only this package
 * can implement it.
 */
public class DevInfoContract {

    interface DevInfoView {
        void showUid(String id, String uid);

        void showCapability(String capability, DevCap devCap);

        void showTitle(String title);

        void showItem(int itemId, String itemName, String itemDesc);

        void showName(String name);

        void showVersion(String version);

        void onError(int errorCode);

        void onResult(int resultCode);

        void setPushEnabled(boolean isEnable);

        void setChannelCount(int size);

        void showDeviceId(String deviceId);
    }
}
