/*
 * Settings screen for one device, opened with the device id under EXTRA_DEVICE_ID. Rename and info
 * open their own screens, delete is passed to SettingPresenter, and the Wi-Fi row opens the system
 * network picker. The rename row shows the name from DeviceManager and is refreshed on each
 * resume.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.setting.info.DevInfoActivity;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.setting.rename.DevRenameActivity;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class SettingActivity extends BaseActivity<SettingPresenter> {

    @BindView(R.id.siv_rename)
    SettingItemView sivRename;
    @BindView(R.id.siv_dev_info)
    SettingItemView sivDevInfo;
    @BindView(R.id.siv_del_dev)
    SettingItemView sivDelDev;

    @BindView(R.id.text_title)
    TextView mTvTitle;

    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, SettingActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title is a fixed string resource; unlike OnOffActivity, this screen does not show
        // the device name in its title.
        mTvTitle.setText(getResources().getString(R.string.set));
    }

    /**
     * siv_wifi_setting has no bound field and is handled only here.
     */
    @OnClick({R.id.siv_rename, R.id.siv_dev_info, R.id.siv_del_dev, R.id.siv_wifi_setting})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.siv_rename:
                DevRenameActivity.start(this, presenter.deviceId);
                break;
            case R.id.siv_dev_info:
                DevInfoActivity.start(this, presenter.deviceId);
                break;
            case R.id.siv_del_dev:
                presenter.deleteDevice();
                break;
            case R.id.siv_wifi_setting:
                Intent intent = new Intent();
                // Uses the platform's PICK_WIFI_NETWORK action string and passes no extras.
                intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume rather than in initData, so a name changed in
        // DevRenameActivity shows up on return.
        Device device = DeviceManager.getInstance().findDevice(presenter.deviceId);
        sivRename.setRightText(device.deviceName);
    }

}
