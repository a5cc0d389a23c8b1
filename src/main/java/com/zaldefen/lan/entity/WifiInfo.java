/*
 * Plain holder of network settings; LanConnection fills only ssid and password, so signal and
 * encType stay 0.
 */
package com.zaldefen.lan.entity;

/**
 * WiFi 信息
 */
public class WifiInfo {
	public String ssid;
	public String password;
	public int signal;
	public int encType;
}
