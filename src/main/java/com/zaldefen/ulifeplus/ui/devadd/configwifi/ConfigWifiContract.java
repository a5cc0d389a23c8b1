/*
 * Declares the callbacks the Wi-Fi presenter calls on its screen.
 */
package com.zaldefen.ulifeplus.ui.devadd.configwifi;

public class ConfigWifiContract {
    interface View2 {
        void showSsid(String ssid);
        void onNetTypeChanged(int netType);
    }
 }
