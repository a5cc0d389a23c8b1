/*
 * Plain holder of one recorded file: name, start time, duration and type code.
 */
package com.zaldefen.lan.entity;

/**
 * 日视图中的一个录像文件
 */
public class FileDay {
	public String fileName;
	public int startTime;
	public int duration;
	public int fileType;
}
