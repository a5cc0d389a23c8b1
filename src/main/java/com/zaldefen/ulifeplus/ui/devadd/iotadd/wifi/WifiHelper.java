/*
 * Reads details of the Wi-Fi network the phone is on, using the system WifiManager and
 * ConnectivityManager. getSsid and getBssid return null unless connection info exists and the
 * Wi-Fi network reports connected. getRawSsid instead starts a scan and searches the results for a
 * named network to read its SSID bytes.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class WifiHelper {

    private final Context context;

    public WifiHelper(Context context) {
        this.context = context;
    }

    private WifiInfo getWifiInfo() {
        final WifiManager wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }

    /**
     * Returns false both when the system gives no Wi-Fi NetworkInfo and when that network is not
     * connected.
     */
    private boolean isWifiConnected() {

        final NetworkInfo wifiNetworkInfo = this.getWifiNetworkInfo();
        if (wifiNetworkInfo != null) {
            return wifiNetworkInfo.isConnected();
        }

        return false;
    }

    private NetworkInfo getWifiNetworkInfo() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

    }

    public String getSsid() {
        final WifiInfo info = this.getWifiInfo();
        if (info == null || !this.isWifiConnected()) {
            return null;
        }
        String ssid = null;

        // WifiInfo wraps text SSIDs in quotes, so the quotes are stripped: a reported "Home" with
        // its quotes becomes Home. Anything else is returned as given.
        int len = info.getSSID().length();
        if (info.getSSID().startsWith("\"") && info.getSSID().endsWith("\"")) {
            ssid = info.getSSID().substring(1, len - 1);
        } else {
            ssid = info.getSSID();
        }
        return ssid;
    }


    /**
     * Polls the scan results every 20 ms, for up to about 100 ms, for an entry whose SSID equals
     * ssid. It returns ssid unchanged if nothing matches in time, if the thread is interrupted, or
     * if the byte read fails.
     */
    public String getRawSsid(String ssid) {

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiManager.startScan();
        long s = System.currentTimeMillis();

        boolean found = false;
        String raw = ssid;
        do {

            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break ;
            }

            List<ScanResult> results = wifiManager.getScanResults();
            for (ScanResult scanResult : results) {
                if (scanResult.SSID != null && scanResult.SSID.equals(ssid)) {
                    try {
                        // Read the raw SSID bytes through the hidden wifiSsid field
                        Field wifiSsidField = ScanResult.class.getDeclaredField("wifiSsid");
                        wifiSsidField.setAccessible(true);
                        Class wifiSsidClass = wifiSsidField.getType();
                        Object wifiSsid = wifiSsidField.get(scanResult);
                        Method octetsMethod = wifiSsidClass.getDeclaredMethod("getOctets");
                        byte[] b = (byte[]) octetsMethod.invoke(wifiSsid);

                        // ISO-8859-1 maps each byte to one char of the same value, so the exact
                        // bytes survive even when they are not valid text.
                        raw = new String(b, "ISO-8859-1");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // found is set even when the byte read failed, so any match ends the polling.
                    found = true;
                    break ;
                }
            }

        } while (System.currentTimeMillis() - s < 100 && !found);

        return raw;
    }


    public String getBssid() {
        WifiInfo info = this.getWifiInfo();
        if (info == null || !this.isWifiConnected()) {
            return null;
        }
        String bssid = info.getBSSID();
        return bssid;
    }

}
