/*
 * Gets the system WifiManager and asks it to start a Wi-Fi scan, once at construction and again on
 * each startScan call; scan results are not read here.
 */
package com.zaldefen.ulifeplus.util.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class WifiScanner {
    private Context context;
    private WifiManager wifiManager;

    public WifiScanner(Context context) {
        this.context = context;
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        startScan();
    }

    public void startScan() {
        wifiManager.startScan();
    }
}
