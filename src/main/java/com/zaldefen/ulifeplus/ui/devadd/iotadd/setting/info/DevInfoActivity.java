/*
 * Shows read-only details for one device. start records the device id in a static field and in the
 * intent. After the layout's views are bound, initData looks the device up in DeviceManager and
 * fills the hardware-version and device-id rows from it.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.setting.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class DevInfoActivity extends BaseActivity {

    @BindView(R.id.text_title)
    TextView mTvTitle;

    @BindView(R.id.siv_dev_model)
    SettingItemView sivDevModel;

    @BindView(R.id.siv_hardware_version)
    SettingItemView sivHardwareVersion;

    @BindView(R.id.siv_system_firmware)
    SettingItemView sivSystemFirmware;

    @BindView(R.id.siv_dev_id)
    SettingItemView sivDevId;

    @BindView(R.id.siv_wifi_name)
    SettingItemView sivWifiName;


    /**
     * Shared across all instances: initData reads this field, not the intent extra, so it holds
     * whichever id the most recent start call set.
     */
    public static String deviceId;

    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, DevInfoActivity.class);
        // Assigned before startActivity so the id is already in place when the new screen runs
        // initData.
        DevInfoActivity.deviceId = deviceId;
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_info;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTvTitle.setText(R.string.string_dev_info);
        Device device = DeviceManager.getInstance().findDevice(deviceId);
        this.sivHardwareVersion.setRightText(device.deviceHdwVer);
        this.sivDevId.setRightText(device.deviceUid);
    }
}
