package com.obravia.platform.device.model;

/**
 * One Wi-Fi network seen by a device: SSID, signal and encryption value.
 */
public class WifiInfo {
    public String ssid;
    public int signal;
    public int encrypt;
}
