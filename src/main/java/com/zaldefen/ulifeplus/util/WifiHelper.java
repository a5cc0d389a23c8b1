/*
 * Keeps one WifiManager holder per process, built from the Context first passed to getInstance. It
 * also offers a static helper that forgets every saved network with a given SSID.
 */
package com.zaldefen.ulifeplus.util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

import ulife.zaldefen.com.loglib.AppLogger;

public class WifiHelper
{
    private static WifiHelper instance = null;
    public WifiManager wifiManager;
    private WifiInfo connectionInfo;

    private WifiHelper(Context context)
    {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        connectionInfo = wifiManager.getConnectionInfo();
    }


    public static WifiHelper getInstance(Context context)
    {
        // Creates the instance lazily without synchronization. The context argument is used only
        // on the first call and ignored afterwards.
        if (null == instance)
        {
            instance = new WifiHelper(context);
            return instance;
        }
        else
        {
            return instance;
        }

    }


    public static void removeNetworkBySsid(WifiManager manager, String ssid)
    {
        List<WifiConfiguration> configuredNetworks = manager.getConfiguredNetworks();
        if (configuredNetworks == null)
            return;
        for (WifiConfiguration wifiConfiguration : configuredNetworks)
        {
            String bufSSID = wifiConfiguration.SSID;
            // Saved SSIDs are usually wrapped in double quotes, so the quotes are stripped before
            // an exact, case-sensitive match. Every matching entry is removed, with the
            // configuration saved after each one.
            if (bufSSID.startsWith("\"") && bufSSID.endsWith("\""))
                bufSSID = bufSSID.substring(1, bufSSID.length() - 1);
            if (bufSSID.equals(ssid))
            {
                AppLogger.logObjects(new Object[]{"wifihelper", "忘记了密码呀呀呀呀"});
                manager.removeNetwork(wifiConfiguration.networkId);
                manager.saveConfiguration();
            }
        }
    }
}
