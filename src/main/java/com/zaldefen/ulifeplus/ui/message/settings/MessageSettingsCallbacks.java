/*
 * Declares the view callback through which the settings presenter hands over devices.
 */
package com.zaldefen.ulifeplus.ui.message.settings;

import com.zaldefen.ulifeplus.entity.Device;

import java.util.List;

public class MessageSettingsCallbacks {
    interface MessageSettingsView{
        void showDevices(List<Device> data);
    }
}
