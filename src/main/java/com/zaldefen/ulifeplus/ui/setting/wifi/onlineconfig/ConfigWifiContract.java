/*
 * Declares the one callback through which the presenter hands the Wi-Fi list to the screen.
 */
package com.zaldefen.ulifeplus.ui.setting.wifi.onlineconfig;

import com.obravia.platform.device.model.WifiInfo;

import java.util.List;

public class ConfigWifiContract {

  interface WifiListView{

    void showWifiList(List<WifiInfo> mWifiList);
  }
}
