/*
 * Declares the view callbacks for scanning, connecting, retrying and reporting the Wi-Fi
 * connection result.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

public class ApContract {
  interface View2 {
    void showScanning();

    void onWifiConnected(boolean success);

    void showConnecting();

    void showRetry();
  }
}
