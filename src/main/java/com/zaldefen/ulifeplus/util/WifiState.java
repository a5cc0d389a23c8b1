/*
 * Wraps WifiManager to expose the current connection's MAC, BSSID and IP address. Connection info
 * starts as null, so the getters return "NULL" or 0 until refreshConnectionInfo is called, and
 * after that they report the snapshot from the last refresh, not live values.
 */
package com.zaldefen.ulifeplus.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * 获取WIFI的连接信息
 */
public class WifiState
{
  private WifiManager wifiManager =null;
  private WifiInfo connectionInfo=null;
  private List<ScanResult> scanResults=null;
  private List<WifiConfiguration>  configuredNetworks = null;
  private WifiManager.WifiLock wifiLock = null;
  
  public WifiState(Context context)
  {
    wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
  }
  public String getMacAddress()
  {
    if(connectionInfo==null)
    {
      return "NULL";
    }
    return (connectionInfo.getMacAddress());
  }

  public String getBssid()
  {
    if (connectionInfo == null)
      return "NULL";
    return (connectionInfo.getBSSID());
  }
  
  /**
   * Returns the IP in WifiInfo's packed int form; 0 means no snapshot has been taken yet.
   */
  public int getIpAddress()
  {
    if (connectionInfo == null)
      return 0;
    return (connectionInfo.getIpAddress());
  }
  
  
  /**刷新连接的状态
   */
  public WifiInfo refreshConnectionInfo(){
    connectionInfo=wifiManager.getConnectionInfo();
    return connectionInfo;
  }
  
}
