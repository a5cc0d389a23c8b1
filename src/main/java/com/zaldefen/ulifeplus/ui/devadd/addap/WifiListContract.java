/*
 * Declares the callback through which a presenter hands a Wi-Fi scan list to its view.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

import android.net.wifi.ScanResult;

import java.util.List;

public class WifiListContract {

  interface WifiListView {
    void showWifiList(List<ScanResult> scanResults);
  }
}
