/*
 * Helpers over Wi-Fi scan results and connection info. They strip quotes from an SSID, pick out
 * "VR-" networks by name, keep 2.4 GHz networks with a strong enough signal, and tell whether the
 * current connection is on 5 GHz.
 */
package com.zaldefen.ulifeplus.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class WifiUtils {
    public static String stripQuotes(String str) {
        if (str == null) {
            return null;
        }
        int length = str.length();
        // Example: a quoted "Home" becomes Home; a single quote character is returned as is, since
        // length must exceed 1.
        if (length > 1 && str.charAt(0) == '"' && str.charAt(length - 1) == '"') {
            return str.substring(1, length - 1);
        }
        return str;
    }

    public static List<ScanResult> filterVrScanResults(List<ScanResult> scanResults) {
        List<ScanResult> filterScanResults = new ArrayList<>();
        for (ScanResult result : scanResults) {
            // Needs "VR-" anywhere in the SSID and an SSID exactly 19 characters long.
            if (result.SSID.contains("VR-") && result.SSID.length() == 19) {
                filterScanResults.add(result);
            }
        }

        return AppUtils.removeDuplicates(filterScanResults);
    }

    /**
     * 判断频率是否在2.4G频段
     */
    public static boolean is24GHzFrequency(int frequency) {
        // Bounds are exclusive, in MHz: 2412 passes, while 2400 and 2500 fail.
        return frequency > 2400 && frequency < 2500;
    }

    /**
     * 过滤掉SSID为空或包含“VR”、非2.4G频段、信号弱于 -70 的结果
     */
    public static List<ScanResult> filterUsableScanResults(List<ScanResult> res) {
        List<ScanResult> filterResults = new ArrayList<>();
        for (ScanResult re : res) {
            if (!TextUtils.isEmpty(re.SSID) && !re.SSID.contains("VR") && is24GHzFrequency(re.frequency)) {
                // Keeps levels whose absolute value is under 70: -65 is kept, -70 and -80 are
                // dropped.
                if (Math.abs(re.level) < 70) {
                    filterResults.add(re);
                }
            }
        }
        return filterResults;
    }

    /**
     * 判断手机是否连接5G
     */
    public static boolean is5GHzConnected(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int f = 0;
        // On newer SDKs the frequency is read directly; otherwise it is looked up in the scan
        // results by SSID.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            f = wifiInfo.getFrequency();
        } else {
            // 从扫描结果中查找当前网络的频率
            String currentSSID = wifiInfo.getSSID();
            if (currentSSID != null && currentSSID.length() > 2) {
                // Drops the first and last characters, the quotes around the SSID that getSSID
                // returns.
                String subContent = currentSSID.substring(1, currentSSID.length() - 1);
                List<ScanResult> scanResults = wifiManager.getScanResults();
                for (ScanResult scanResult : scanResults) {
                    if (scanResult.SSID.equals(subContent)) {
                        f = scanResult.frequency;
                        break;
                    }
                }
            }
        }
        // f stays 0 when no scan result matches, which gives false; the 4900–5900 MHz bounds are
        // exclusive.
        return f > 4900 && f < 5900;
    }
}
