/*
 * Presenter for the Wi-Fi setup screen. It reads the current Wi-Fi connection, records it in the
 * shared AddDeviceInfo singleton and checks the password the user enters. handleNetType runs from
 * the activity's onResume and from onNetworkChanged, and pushes the SSID, or null, to the view.
 * checkAndSaveWifi stores the SSID and password in the same AddDeviceInfo, then calls
 * view.onNetTypeChanged with addType, which decides whether the next screen opens.
 */
package com.zaldefen.ulifeplus.ui.devadd.configwifi;

import android.text.TextUtils;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.WifiState;
import com.zaldefen.ulifeplus.util.WifiUtils;

import ulife.zaldefen.com.loglib.AppLogger;

public class ConfigWifiPresenter extends BasePresenter<ConfigWifiContract.View2> {

    /*
    * 当网络状态发生变化时，需要重新去查询网络ip及手机Mac,
    * 接入wifi后有需要获取wifiSSID
    * */
    public void handleNetType(int netType) {
        AppLogger.log("onReceive", "NET_ACTION::APP::netType=" + netType);
        // With no activity attached nothing happens, and a finishing activity is left alone.
        if (activity != null) {
            if (activity.isFinishing()) {
                return;
            }
            if (netType == 1) {
                WifiState mWifiState = new WifiState(activity);
                // The SSID, BSSID, IP and MAC are recorded and shown only when connection info
                // exists; otherwise the field keeps its previous text.
                if (mWifiState.refreshConnectionInfo() != null) {
                    String ssid = WifiUtils.stripQuotes(mWifiState.refreshConnectionInfo().getSSID());
                    AppLogger.log("onReceive", "NET_ACTION::APP::ssid=" + ssid);
                    //record
                    AddDeviceInfo.getInfo().ssid = ssid;
                    AddDeviceInfo.getInfo().bssid =mWifiState.getBssid();
                    AddDeviceInfo.getInfo().localIp = mWifiState.getIpAddress();
                    AddDeviceInfo.getInfo().phoneMac = mWifiState.getMacAddress();
                    view.showSsid(ssid);
                }
                if (1 != AddDeviceInfo.getInfo().addType) {
                    return;
                }
            }else{
            // Any type other than 1 clears the SSID field, which also disables the next button
            // through the activity's TextWatcher.
            view.showSsid(null);
        }
    }
    }

    @Override
    public void onResponse(ApiResult result) {

    }

    @Override
    public void onDeviceResult(String tag, DevResult result) {

    }

    public void checkAndSaveWifi(String ssid, String psw) {
        if (TextUtils.isEmpty(ssid)) {
            showToast(activity.getString(R.string.ssid_empty));
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            showToast(activity.getString(R.string.psw_empty));
            return;
        }
        // Accepted length is 8 to 64 inclusive: 7 characters shows the too-short toast, 65 the
        // too-long one, and 8 or 64 pass.
        if (psw.length() < 8) {
            showToast(activity.getString(R.string.psw_length_less_than_));
            return;
        }
        if (psw.length() > 64) {
            showToast(activity.getString(R.string.psw_length_more_than_));
            return;
        }
        AddDeviceInfo.getInfo().ssid = ssid;
        AddDeviceInfo.getInfo().wifiPsw = psw;
        int addType = AddDeviceInfo.getInfo().addType;
        // addType goes in as the netType argument; the activity opens the next screen only for 1
        // or 2.
        view.onNetTypeChanged(addType);

    }

    @Override
    public void onNetworkChanged(int netType) {
        super.onNetworkChanged(netType);
        handleNetType(netType);
    }
}
