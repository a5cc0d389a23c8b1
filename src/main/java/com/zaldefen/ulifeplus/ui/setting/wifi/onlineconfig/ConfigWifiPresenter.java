/*
 * Requests the device's Wi-Fi list and sends the chosen network's credentials, both through the
 * device object inherited from BasePresenter. Results for both requests come back through
 * onDeviceResult and are told apart by the command on the DevResult. A successful list is
 * filtered, sorted and pushed to the view. A setWifiInfo result leads to MainActivityCM whether it
 * succeeded or failed. Each request shows the loading indicator, and any device result hides it.
 */
package com.zaldefen.ulifeplus.ui.setting.wifi.onlineconfig;

import android.text.TextUtils;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.model.WifiInfo;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetDevWifiListResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import ulife.zaldefen.com.loglib.AppLogger;

public class ConfigWifiPresenter extends BasePresenter<ConfigWifiContract.WifiListView> {
    /**
     * The same list instance is handed to the view each time and refilled in place, so the adapter
     * always sees whatever this list currently holds.
     */
    private List<WifiInfo> wifiList = new ArrayList<>();

    public void loadWifiList() {
        showLoading();
        device.getDevWifiList(0);
    }

    @Override
    public void onResponse(ApiResult result) {

    }

    @Override
    public void onDeviceResult(String deviceID, DevResult devResult) {
        hideLoading();
        AppLogger.log("ConfigWifiPresenter", "onDevEvent >>> s=" + deviceID + " >>> devResult.toString()=" + devResult.toString());

        DevResult.DevCmd devCmd = devResult.getDevCmd();
        int responseCode = devResult.getResponseCode();

        // A response code of 0 counts as success. Any other code takes the failure branch, which
        // also shows the message ErrorMessages maps that code to.
        if (responseCode == 0) {
            if (devCmd == DevResult.DevCmd.getDevWifiList) {
                List<WifiInfo> devWifiInfoList = ((GetDevWifiListResult) devResult).getDevWifiInfoList();

                // Removing through the iterator drops entries whose ssid is null or empty without
                // disturbing the loop.
                for (Iterator<WifiInfo> iterator = devWifiInfoList.iterator(); iterator.hasNext(); ) {
                    WifiInfo wifiInfo = iterator.next();
                    if (TextUtils.isEmpty(wifiInfo.ssid)) {
                        iterator.remove();
                    }
                }

                // Sorts strongest first by the numeric signal. For example, signals -70, -40, -55
                // end up as -40, -55, -70, and equal signals compare as 0.
                if (devWifiInfoList.size() > 1) {
                    Collections.sort(devWifiInfoList, new Comparator() {
                        public int compareBySignal(WifiInfo w1, WifiInfo w2) {
                            if (w1.signal < w2.signal) {
                                return 1;
                            } else if (w1.signal > w2.signal) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }

                        @Override
                        public int compare(Object o1, Object o2) {
                            return compareBySignal((WifiInfo) o1, (WifiInfo) o2);
                        }
                    });
                }

                wifiList.clear();
                wifiList.addAll(devWifiInfoList);

                view.showWifiList(wifiList);

            } else if (devCmd == DevResult.DevCmd.setWifiInfo) {
                ToastUtils.showResultToast(activity, R.drawable.ic_set_success, activity.getString(R.string.set_success), R.dimen.w_22px);
                openActivityAndFinish(MainActivityCM.class);
            }
        } else {

            if (devCmd == DevResult.DevCmd.getDevWifiList) {
                ToastUtils.showResultToast(activity, R.drawable.ic_set_failed, activity.getString(R.string.request_info_failed), R.dimen.w_22px);

            } else if (devCmd == DevResult.DevCmd.setWifiInfo) {
                ToastUtils.showResultToast(activity, R.drawable.ic_set_failed, activity.getString(R.string.set_failed), R.dimen.w_22px);
                openActivityAndFinish(MainActivityCM.class);
            }

            showToast(ErrorMessages.getErrorMessage(responseCode));
        }
    }

    public void configureWifi(String ssid, String password){
        showLoading();
        device.setWifiInfo(0,ssid,password,0,0);

    }

}
