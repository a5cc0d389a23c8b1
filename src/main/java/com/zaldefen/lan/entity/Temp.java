/*
 * Plain holder of temperature and humidity as text, plus a time and unit code.
 */
package com.zaldefen.lan.entity;

/**
 * 温湿度
 */
public class Temp {
	public String curTemp;
	public String curHum;
	public long curtime;
	public int tempType;   // 0 摄氏 1 华氏
}
