/*
 * Gives the view the phone's Wi-Fi scan results. The list is sorted strongest signal first, then
 * filtered by WifiUtils.filterUsableScanResults and passed to showWifiList. Device and API
 * callbacks are ignored.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.WifiUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SetWifiPresenter extends BasePresenter<WifiListContract.WifiListView> {
  public void loadWifiList(WifiManager wifiManager) {
    List<ScanResult> scanResults = wifiManager.getScanResults();
    // strongest signal first
    Collections.sort(scanResults, new Comparator<ScanResult>() {
      @Override
      public int compare(ScanResult o1, ScanResult o2) {
        // Levels are negative dBm. With o1 at -40 and o2 at -70 this returns -30, so -40 sorts
        // first.
        return o2.level - o1.level;
      }
    });
    view.showWifiList(WifiUtils.filterUsableScanResults(scanResults));
  }

  @Override
  public void onDeviceResult(String uid, DevResult devResult) {

  }

  @Override
  public void onResponse(ApiResult result) {

  }
}
