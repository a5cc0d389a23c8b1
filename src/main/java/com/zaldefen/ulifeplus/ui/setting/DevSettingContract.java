/*
 * Defines DevSettingView, the display callbacks the device-settings presenter calls with device
 * data, switch states, errors, update and cloud availability, and editability. The interface is
 * package-private, so only types in this package can implement it.
 */
package com.zaldefen.ulifeplus.ui.setting;

import com.obravia.platform.device.model.DeviceParamInfo;
import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.entity.Device;

public class DevSettingContract {
    interface DevSettingView {
        //See getDevParamInfo
        void showDevParamInfo(DeviceParamInfo info);

        void showError(String error);

        void showDevice(Device device, DevCap cap);

        void showCamSwitch(boolean on);

        void showNotOwned();

        void showPirDetect(boolean on);

        void showMicSwitch(boolean on);

        void showRecord(boolean on);

        void showLedSwitch(boolean on);

        void showVideoMode(boolean on);

        void setEditable(boolean editable);

        void showHasUpdate(boolean b);

        void showCloudStore(boolean visibble);

        void showRecordDuration(int duration);

        void showDayNight(int dayNightMode, int autoMode);
    }

}
