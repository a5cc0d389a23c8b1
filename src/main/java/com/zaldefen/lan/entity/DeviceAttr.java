/*
 * Public-field holder of device attributes with no behavior; most settings are ints, while record
 * duration and the two temperature limits are kept as strings.
 */
package com.zaldefen.lan.entity;

/**
 * 设备属性
 */
public class DeviceAttr {
	public String devName;
	public String devId;
	public String wifiMac;
	public String lineMac;
	public String devType;
	public String fw;
	public String hw;
	public int allSafety;
	public int loopVideo;
	public int wdr;
	public String recordDuration;
	public int motion;
	public int noise;
	public int night;
	public int alarmtone;
	public int MotionSensitivity;
	public int AudioSensitivity;
	public int TemperatureAlarm;
	public String Upperlimit;
	public String Lowerlimit;
	public int tempType;
	public int lowbatery;
	public int PlayCradlesong;
}
