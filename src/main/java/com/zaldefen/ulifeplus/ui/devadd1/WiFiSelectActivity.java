/*
 * Collects the home WiFi details for the device. It reads the phone's current WiFi connection,
 * copies its SSID, BSSID, IP and MAC into the shared AddDeviceInfo, takes a password from the
 * user, and then opens the WiFi or QR add flow given by addType. A connectivity receiver,
 * registered in initData and unregistered in onDestroy, calls refreshWifiInfo, and onResume calls
 * it too, so the form follows network changes. Both refreshWifiInfo and the password watcher end
 * in updateNoticeState, which sets whether the password field and the next button are enabled.
 */
package com.zaldefen.ulifeplus.ui.devadd1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd1.qr.AddQrActivity1;
import com.zaldefen.ulifeplus.ui.devadd1.wifismart.AddWifiActivity1;
import com.zaldefen.ulifeplus.util.NetworkUtils;
import com.zaldefen.ulifeplus.util.WifiState;
import com.zaldefen.ulifeplus.util.WifiUtils;

/** 家庭WiFi设置 */
public class WiFiSelectActivity extends BaseActivity {

    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.et_wifi_ssid)
    EditText mEtWifiSsid;
    @BindView(R.id.et_wifi_psw)
    EditText mEtWifiPsw;
    @BindView(R.id.btn_step_notice)
    Button mBtnStepNotice;
    @BindView(R.id.tv_top)
    TextView mTvTop;
    /**
     * Kept so that onDestroy can unregister it; null means nothing is registered.
     */
    BroadcastReceiver wifiReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_1_wifi_select;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.wifi_setting_title);
        IntentFilter f = new IntentFilter();
        f.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        wifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only connectivity changes are filtered for, so each matching broadcast refreshes
                // the form.
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    refreshWifiInfo();
                }
            }
        };
        registerReceiver(wifiReceiver, f);

        mEtWifiPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String ssid = mEtWifiSsid.getText().toString().trim();
                String psw = mEtWifiPsw.getText().toString().trim();
                updateNoticeState(ssid, psw);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume picks up a network that was switched in the system WiFi settings
        // opened from this screen.
        refreshWifiInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }
    }

    @OnClick({R.id.btn_step_notice, R.id.tv_wifi_ssid})
    public void onClick(View view) {
        Class targetClass = null;
        switch (view.getId()) {
            case R.id.btn_step_notice:
                // The trimmed password is saved before the addType check, so it is stored even
                // when neither flow opens.
                AddDeviceInfo.getInfo().wifiPsw = mEtWifiPsw.getText().toString().trim();
                if (AddDeviceInfo.getInfo().addType == 1) {
                    targetClass = AddWifiActivity1.class;
                } else if (AddDeviceInfo.getInfo().addType == 2) {
                    targetClass = AddQrActivity1.class;
                } else {
                    // Other addType values, such as 3 or 7, which AddWayActivity sends elsewhere,
                    // end here with no navigation.
                    return;
                }
                break;
            case R.id.tv_wifi_ssid:
                // The system WiFi settings let the user join another network, after which the
                // connectivity receiver and onResume refill the SSID.
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
                return;
            default:
                return;
        }
        openActivity(targetClass);
    }

    /** 刷新并更新WiFi信息 */
    private void refreshWifiInfo() {
        // Skips view updates once the activity is finishing, because broadcasts can still arrive
        // at that point.
        if(isFinishing()) return;;
        int networkType = NetworkUtils.getNetworkType(this);
        // Off WiFi, the SSID is cleared and the button disabled, while AddDeviceInfo keeps the
        // last values it was given.
        if (networkType != ConnectivityManager.TYPE_WIFI) {
            mEtWifiSsid.setText(null);
            mBtnStepNotice.setEnabled(false);
            return;
        }

        WifiState activityWifi = new WifiState(WiFiSelectActivity.this);
        // Without connection info, the form and AddDeviceInfo stay as they were.
        if (activityWifi.refreshConnectionInfo() == null) {
            return;
        }
        // The quotes around the SSID are removed before it is stored and shown.
        String wifi_name = WifiUtils.stripQuotes(activityWifi.refreshConnectionInfo().getSSID());
        AddDeviceInfo.getInfo().ssid = wifi_name;
        AddDeviceInfo.getInfo().bssid = activityWifi.getBssid();
        AddDeviceInfo.getInfo().localIp = activityWifi.getIpAddress();
        AddDeviceInfo.getInfo().phoneMac = activityWifi.getMacAddress();
        mEtWifiSsid.setText(wifi_name);

        String psw = mEtWifiPsw.getText().toString().trim();
        updateNoticeState(wifi_name, psw);
    }

    private void updateNoticeState(String ssid, String psw) {
        // Three states, checked in order. An empty SSID disables both controls. An SSID containing
        // "5G", or a 5 GHz link, also disables them and shows a red notice, so "Home-5G" is
        // rejected even on a 2.4 GHz link. Otherwise the password field is enabled.
        if (TextUtils.isEmpty(ssid)) {
            mEtWifiPsw.setEnabled(false);
            mBtnStepNotice.setEnabled(false);
            mTvTop.setText(R.string.add_1_center_home_wifi_psw);
            mTvTop.setTextColor(getResources().getColor(R.color.textColor));
        } else if (ssid.contains("5G") || WifiUtils.is5GHzConnected(this)) {
            //当前wifi为5Ghz频率
            mEtWifiPsw.setEnabled(false);
            mBtnStepNotice.setEnabled(false);
            mTvTop.setText(R.string.add_1_5g_notice);
            mTvTop.setTextColor(getResources().getColor(R.color.red));
        } else {
            mEtWifiPsw.setEnabled(true);
            // The button needs 8 to 64 characters after trimming: "abcd1234" (8 characters)
            // enables it, while "abcd123" (7 characters) does not.
            boolean hasPsw =
                    !TextUtils.isEmpty(psw)
                            && psw.length() >= 8
                            && psw.length() <= 64;
            mBtnStepNotice.setEnabled(hasPsw);
            mTvTop.setText(R.string.add_1_center_home_wifi_psw);
            mTvTop.setTextColor(getResources().getColor(R.color.textColor));
        }
    }
}
