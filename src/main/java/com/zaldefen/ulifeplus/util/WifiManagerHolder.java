/*
 * Wraps a WifiManager passed to the constructor in a package-visible field and adds no behavior.
 */
package com.zaldefen.ulifeplus.util;

import android.net.wifi.WifiManager;

public class WifiManagerHolder {
    private static final String TAG = "ao";

    WifiManager wifiManager;

    public WifiManagerHolder(WifiManager wifiManager){
        this.wifiManager = wifiManager;
    }

}
