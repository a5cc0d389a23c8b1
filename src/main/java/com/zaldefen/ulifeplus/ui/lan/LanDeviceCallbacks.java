/*
 * Declares the listener a screen implements to receive the LAN devices found by a search.
 */
package com.zaldefen.ulifeplus.ui.lan;

import com.zaldefen.lan.LanDevice;

import java.util.List;

public interface LanDeviceCallbacks {
    interface DeviceListListener{
        void onDevicesLoaded(List<LanDevice> devices);
    }
}
