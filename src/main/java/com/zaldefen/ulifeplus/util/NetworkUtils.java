/*
 * Reports on connectivity. getNetworkType classifies the active network as Wi-Fi, mobile or none.
 * hasInternetAccess checks whether the network actually reaches the internet, using the system's
 * validation flag on Android 6.0+ and a ping on older versions.
 */
package com.zaldefen.ulifeplus.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.IOException;

import ulife.zaldefen.com.loglib.AppLogger;

public class NetworkUtils {


    /**
     * 获取网络连接类型
     * @param context 设备上下文
     * @return 网络类型(1 wifi / 0 移动网络 / -1 未连接)
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A network that exists but is not connected counts as unconnected.
        if(networkInfo != null && networkInfo.isConnected()) {
            if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI) return 1;
            if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) return 0;
            // Connected networks of other kinds, such as Ethernet or Bluetooth, also return -1,
            // the same as no connection.
            return -1;

        } else {
            return -1;
        }
    }



    /**
     * 检查当前是否连接Internet
     * @param context 设备上下文
     * @return true Available / false Unavailable
     */
    public static boolean hasInternetAccess(Context context) {

        // 6.0 以上使用 NetworkCapabilities.NET_CAPABILITY_VALIDATED
        if (Build.VERSION.SDK_INT >= 23) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());

            AppLogger.log("Avalible", "NetworkCapalbilities:" + capabilities);

            // 不可用网络
            if (null == capabilities)
                return false;

            // The system sets VALIDATED only after confirming the network reaches the internet, so
            // a connected but captive or offline network gives false.
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }

        // 6.0 以下 ping www.baidu.com
        else {
            Runtime runtime = Runtime.getRuntime();
            try {
                // Blocks the calling thread until three pings finish, which can take seconds;
                // calling it on the main thread would stall the UI.
                Process process = runtime.exec("ping -c 3 www.baidu.com");
                int exitValue = process.waitFor();
                AppLogger.log("Avalible", "Process:" + exitValue );
                // ping exits with 0 only when at least one reply arrived.
                return (exitValue == 0); // exit(0) ping 成功

            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // A failure to start the process or an interrupted wait is treated as no access.
            return false;
        }
    }

}
