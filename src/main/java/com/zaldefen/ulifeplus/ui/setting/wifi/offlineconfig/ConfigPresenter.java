/*
 * Validates the Wi-Fi details for offline configuration and stores them in the shared
 * AddDeviceInfo before opening AddQrActivityCM. loadWifiInfo fills in the phone's current network
 * and shows its SSID, and it runs again on every network change. submitWifiConfig checks the
 * inputs, writes them with addType 5 and the device id, then moves to the QR step.
 */
package com.zaldefen.ulifeplus.ui.setting.wifi.offlineconfig;

import android.text.TextUtils;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.devadd.addqr.AddQrActivityCM;
import com.zaldefen.ulifeplus.util.WifiState;
import com.zaldefen.ulifeplus.util.WifiUtils;

public class ConfigPresenter extends BasePresenter<OfflineConfigContract.SsidView> {

    @Override
    public void onResponse(ApiResult result) {

    }

    @Override
    public void onDevResult(String deviceId, DevResult devResult) {

    }

    public void loadWifiInfo() {
        // When connection info is available, the SSID without its surrounding quotes is stored in
        // AddDeviceInfo together with the BSSID, IP and MAC, then shown in the view. With no
        // connection, nothing is stored or shown.
        WifiState wifiState = new WifiState(activity);
        if (null != wifiState.refreshConnectionInfo()) {
            String ssid = WifiUtils.stripQuotes(wifiState.refreshConnectionInfo().getSSID());
            AddDeviceInfo.getInfo().ssid = ssid;
            AddDeviceInfo.getInfo().bssid = wifiState.getBssid();
            AddDeviceInfo.getInfo().localIp = wifiState.getIpAddress();
            AddDeviceInfo.getInfo().phoneMac = wifiState.getMacAddress();
            view.showSsid(ssid);
        }
        if (1 != AddDeviceInfo.getInfo().addType) {
        }
    }

    public void submitWifiConfig(String ssid, String wifiPsw) {
        // Checks run in order and stop at the first failure. An empty SSID shows ssid_empty, and a
        // password of "abc" shows the too-short message. A password of 8 to 64 characters passes.
        if (TextUtils.isEmpty(ssid)) {
            showToast(activity.getString(R.string.ssid_empty));
            return;
        }
        if (TextUtils.isEmpty(wifiPsw)) {
            showToast(activity.getString(R.string.psw_empty));
            return;
        }
        if (wifiPsw.length() < 8) {
            showToast(activity.getString(R.string.psw_length_less_than_));
            return;
        }
        if (wifiPsw.length() > 64) {
            showToast(activity.getString(R.string.psw_length_more_than_));
            return;
        }
        // Nothing is written to AddDeviceInfo until every check has passed, so a rejected submit
        // leaves the earlier values in place.
        AddDeviceInfo.getInfo().addType = 5;
        AddDeviceInfo.getInfo().ssid = ssid;
        AddDeviceInfo.getInfo().wifiPsw = wifiPsw;
        AddDeviceInfo.getInfo().devUid = deviceId;
        WifiState wifiState = new WifiState(activity);
        // With no connection, the network fields keep whatever loadWifiInfo stored earlier.
        if (null != wifiState.refreshConnectionInfo()) {
            AddDeviceInfo.getInfo().bssid = wifiState.getBssid();
            AddDeviceInfo.getInfo().localIp = wifiState.getIpAddress();
            AddDeviceInfo.getInfo().phoneMac = wifiState.getMacAddress();
        }
        openActivity(AddQrActivityCM.class);
    }

    /**
     * Wi-Fi info is reloaded whenever the network changes.
     */
    @Override
    public void onNetworkChanged(int netType) {
        // The base handling runs first. Then the SSID and network details are reloaded for the new
        // network.
        super.onNetworkChanged(netType);
        loadWifiInfo();
    }

}
