/*
 * Backs the Wi-Fi screen of the voice-add flow. refreshWifiInfo records the phone's current
 * connection in the shared AddDeviceInfo and reports the network name, or null, through
 * showMessage. submitWifiConfig checks the user's SSID and password, stores them with the tone
 * value, and opens AddVoiceScanActivity.
 */
package com.zaldefen.ulifeplus.ui.devadd.addvoice;

import android.text.TextUtils;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.WifiState;
import com.zaldefen.ulifeplus.util.WifiUtils;

public class AddVoiceConfigWifiPresenter extends BasePresenter<AddVoiceCallbacks.MessageListener> {
    @Override
    public void onResponse(ApiResult response) {

    }

    @Override
    public void onDevResult(String ssid, DevResult result) {

    }

    @Override
    public void onNetworkChanged(int netType) {
        super.onNetworkChanged(netType);
        // Every network change reads the current Wi-Fi again and pushes its name to the view.
        refreshWifiInfo();
    }

    public void refreshWifiInfo(){
        // When no connection info is returned, the AddDeviceInfo fields keep their earlier values
        // and the view gets null, which empties the SSID field.
        String wifiSsid = null;
        WifiState wifiState = new WifiState(activity);
        if (wifiState.refreshConnectionInfo() != null){
            wifiSsid = WifiUtils.stripQuotes(wifiState.refreshConnectionInfo().getSSID());
            AddDeviceInfo.getInfo().ssid = wifiSsid;
            AddDeviceInfo.getInfo().bssid = wifiState.getBssid();
            AddDeviceInfo.getInfo().localIp = wifiState.getIpAddress();
            AddDeviceInfo.getInfo().phoneMac = wifiState.getMacAddress();
            view.showMessage(wifiSsid);
        }else {
            view.showMessage(null);
        }
    }

    public void submitWifiConfig(String ssid, String wifiPsw, int voiceHZ){
        // Checks run in order and stop at the first failure, which shows a toast: empty SSID,
        // empty password, then length. A 7-character password fails, 8 and 64 characters pass, and
        // 65 fails.
        if (TextUtils.isEmpty(ssid)){
            showToast(activity.getString(R.string.ssid_empty));
            return;
        }
        if (TextUtils.isEmpty(wifiPsw)){
            showToast(activity.getString(R.string.psw_empty));
            return;
        }
        if (wifiPsw.length() < 8){
            showToast(activity.getString(R.string.psw_length_less_than_));
            return;
        }
        if (wifiPsw.length() > 64){
            showToast(activity.getString(R.string.psw_length_more_than_));
            return;
        }
        // The typed SSID replaces the one refreshWifiInfo stored, while bssid, localIp and
        // phoneMac keep the values from the last refresh.
        AddDeviceInfo.getInfo().ssid = ssid;
        AddDeviceInfo.getInfo().wifiPsw = wifiPsw;
        AddDeviceInfo.getInfo().voiceHZ = voiceHZ;
        openActivity(AddVoiceScanActivity.class);
    }

}
