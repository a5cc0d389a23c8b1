/*
 * Adapts the device info screen for devices whose productType is 2. For them it hides the flicker
 * item, retitles the info section as gateway info and shows the gateway version item. It also
 * moves the update tag and click handling from the app software item to that item. The device is
 * looked up after super.initData, and every use of gateVerItem sits behind the same productType
 * check, since it is only assigned in that case.
 */
package com.zaldefen.ulifeplus.ui.setting.devinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class DevInfoActivityCM extends DevInfoActivity{

    Device device;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Runs after super.initData, which has already requested the device info.
        device = DeviceManager.getInstance().findDevice(presenter.deviceId);
        if(device != null && device.productType == 2) {
            mSivShan.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_dev_info)).setText(R.string.gate_way_info);
            // Clicks on this item reach onClick through the listener set in setYySoftVisible,
            // where siv_gate_ver opens the same update dialog as the app software item.
            gateVerItem = (SettingItemView) findViewById(R.id.siv_gate_ver);
            gateVerItem.setVisibility(View.VISIBLE);
        }
    }
    SettingItemView gateVerItem;

    /**
     * 设置应用的是否可见
     */
    @Override
    public void setYySoftVisible(boolean visible) {
        // Falls back to the app software item for other devices, or while device has not been
        // looked up yet.
        if(device != null && device.productType == 2) {
            gateVerItem.setVersionTagVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible)
                gateVerItem.setOnClickListener(this);
        } else {
            super.setYySoftVisible(visible);
        }
    }

    @Override
    public void setGateVersion(String gateVersion) {
        // The base implementation does nothing.
        super.setGateVersion(gateVersion);
        if(device != null && device.productType == 2) {
            gateVerItem.setRightText(gateVersion);
        }
    }
}
