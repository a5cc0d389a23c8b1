/*
 * Declares the view contract ConfigPresenter uses to push the current SSID into ConfigActivity.
 */
package com.zaldefen.ulifeplus.ui.setting.wifi.offlineconfig;

public class OfflineConfigContract {

    interface SsidView {
        void showSsid(String ssid);
    }

}
