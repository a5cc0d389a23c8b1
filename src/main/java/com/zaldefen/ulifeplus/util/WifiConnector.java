/*
 * Uses a WifiManager, held by the parent class, to join a network by SSID. Static helpers read the
 * current SSID and work out a network's security from the last scan. getCipherType returns one of
 * the CIPHER constants that connect expects, and the password is read only for WPA and WEP.
 */
package com.zaldefen.ulifeplus.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Joins the phone to a Wi-Fi network, e.g. a camera's own access point.
 */
public class WifiConnector extends WifiManagerHolder {

    public static final int CIPHER_NONE = 0;
    public static final int CIPHER_WEP = 1;
    public static final int CIPHER_WPA = 2;

    public WifiConnector(WifiManager wifiManager) {
        super(wifiManager);
    }

    private static WifiManager manager(Context context) {
        // Taken through the application context, so the manager is not bound to the caller's
        // context.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** The network the phone is on, without quotes; "" when none. */
    public static String getCurrentSsid(Context context) {
        WifiManager wifiManager = manager(context);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        // The platform reports "<unknown ssid>" when it cannot give a name, and that is mapped to
        // empty like no connection at all.
        if (info == null || info.getSSID() == null || "<unknown ssid>".equals(info.getSSID()))
            return "";
        return WifiUtils.stripQuotes(info.getSSID());
    }

    /** The security of a network as the last scan saw it; open when not seen. */
    public static int getCipherType(Context context, String ssid) {
        WifiManager wifiManager = manager(context);
        List<ScanResult> results = wifiManager == null ? null : wifiManager.getScanResults();
        for (int i = 0; results != null && i < results.size(); i++) {
            ScanResult result = results.get(i);
            // Only an exact match counts, and the first matching result decides. A null ssid
            // throws NullPointerException here.
            if (!ssid.equals(result.SSID))
                continue;
            String caps = result.capabilities == null ? "" : result.capabilities;
            // WPA is checked first, so capabilities such as "[WPA2-PSK-CCMP]" give CIPHER_WPA even
            // when WEP also appears in them.
            if (caps.contains("WPA"))
                return CIPHER_WPA;
            if (caps.contains("WEP"))
                return CIPHER_WEP;
            return CIPHER_NONE;
        }
        return CIPHER_NONE;
    }

    /** Adds the network, forgetting an older entry of it, and switches to it. */
    public boolean connect(String ssid, String password, int cipherType) {
        if (wifiManager == null || ssid == null)
            return false;
        // setWifiEnabled returns at once, so the network is added without waiting for Wi-Fi to
        // come up.
        if (!wifiManager.isWifiEnabled())
            wifiManager.setWifiEnabled(true);
        WifiHelper.removeNetworkBySsid(wifiManager, ssid);
        WifiConfiguration config = new WifiConfiguration();
        // The name and the keys are wrapped in double quotes, the form WifiConfiguration uses for
        // plain-text names and passphrases.
        config.SSID = "\"" + ssid + "\"";
        if (cipherType == CIPHER_WPA) {
            config.preSharedKey = "\"" + password + "\"";
        } else if (cipherType == CIPHER_WEP) {
            // WEP uses key slot 0 and KeyMgmt.NONE, as open networks do, while the WPA branch sets
            // no key management.
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        int networkId = wifiManager.addNetwork(config);
        // addNetwork gives -1 on failure, and enableNetwork with true also disables the other
        // saved networks so the phone moves to this one. The result is true only when both steps
        // succeed.
        return networkId != -1 && wifiManager.enableNetwork(networkId, true);
    }
}
