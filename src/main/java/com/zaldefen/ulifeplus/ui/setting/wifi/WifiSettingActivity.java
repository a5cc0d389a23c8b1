/*
 * Lets the user choose offline or online Wi-Fi configuration for one device. initData sets the
 * title and hides the offline option for some device kinds. A click on either option opens its
 * configuration screen with the presenter's device id. Views are bound by
 * WifiSettingActivity_ViewBinding before initData runs.
 */
package com.zaldefen.ulifeplus.ui.setting.wifi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.setting.wifi.offlineconfig.ConfigActivityCM;
import com.zaldefen.ulifeplus.ui.setting.wifi.onlineconfig.ConfigWifiActivityCM;

/**
 * desc: wifi 设置
 */

public class WifiSettingActivity extends BaseActivity<WifiSettingPresenter> {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.btn_wifi_setting_offline)
    RelativeLayout mBtnWifiSettingOffline;
    @BindView(R.id.btn_wifi_setting_online)
    RelativeLayout mBtnWifiSettingOnline;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_setting;
    }

    /**
     * Opens WifiSettingActivityCM with the device id under the "EXTRA_DEVICE_ID" key.
     */
    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, WifiSettingActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String title = getString(R.string.wifi_setting_title);
        mTextTitle.setText(title);
        // The device is looked up by presenter.deviceId in the DeviceManager singleton. If nothing
        // matches, both options stay visible.
        Device device = DeviceManager.getInstance().findDevice(presenter.deviceId);
        if(device!=null){
            // Example: a device with productType 1 and deviceType 4 matches the second test. Its
            // offline option is set to GONE, which also removes the row's space from the layout.
            if(device.productType== 2||device.deviceType== 4
                    ||device.deviceType==3||device.deviceType== 3){
                mBtnWifiSettingOffline.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.back_img, R.id.btn_wifi_setting_offline, R.id.btn_wifi_setting_online})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.btn_wifi_setting_offline: // 离线配置
                // AddDeviceInfo.release() is called only on the offline path, before
                // ConfigActivityCM opens; the online path leaves AddDeviceInfo as it is.
                AddDeviceInfo.release();
                ConfigActivityCM.start(this, presenter.deviceId);
                break;
            case R.id.btn_wifi_setting_online: // 在线配置
                ConfigWifiActivityCM.start(this, presenter.deviceId);
                break;
        }
    }
}
