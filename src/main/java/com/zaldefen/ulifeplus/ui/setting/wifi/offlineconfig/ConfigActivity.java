/*
 * Collects the Wi-Fi name and password for offline configuration and hands them to
 * ConfigPresenter. The presenter pushes the phone's current SSID into the name field through
 * showSsid. The next-step button sends both trimmed values for validation, and the checkbox
 * toggles whether the password is shown. Views are bound by ConfigActivity_ViewBinding.
 */
package com.zaldefen.ulifeplus.ui.setting.wifi.offlineconfig;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;

/**
 * desc: 离线配置
 */

public class ConfigActivity extends BaseActivity<ConfigPresenter> implements
        OfflineConfigContract.SsidView {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.et_wifi_ssid)
    TextView mEtWifiSsid;
    @BindView(R.id.et_wifi_psw)
    EditText mEtWifiPsw;
    @BindView(R.id.left_text)
    TextView mLeftText;
    @BindView(R.id.cbox_showPwd)
    CheckBox mCboxShowPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_setting_offline_config;
    }

    /**
     * Opens ConfigActivityCM with the device id under the "EXTRA_DEVICE_ID" key.
     */
    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, ConfigActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.wifi_setting_offline_config_page_title);
        // Focus goes to the password because the SSID field is filled by the presenter, not typed
        // here.
        mEtWifiPsw.requestFocus();
    }

    @Override
    public void showSsid(String ssid) {
        mEtWifiSsid.setText(ssid);
    }

    @OnClick({R.id.back_img, R.id.btn_add_dev_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.btn_add_dev_next_step:
                // Both values are trimmed before validation. Example: "  abcdefg " becomes the
                // 7-character "abcdefg" and is rejected by the 8-character minimum.
                String wifiName = mEtWifiSsid.getText().toString().trim();
                String wifiPsw = mEtWifiPsw.getText().toString().trim();
                presenter.submitWifiConfig(wifiName, wifiPsw);
                break;
        }
    }

    @OnCheckedChanged({R.id.cbox_showPwd})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cbox_showPwd:
                // Checked shows the password as plain text, and unchecked masks it again.
                mEtWifiPsw.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Moves the cursor back to the end of the text after the display mode changes.
                mEtWifiPsw.setSelection(mEtWifiPsw.getText().length());
                break;
        }
    }
}
