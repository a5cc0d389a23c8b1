/*
 * Plain holder of one day, kept as text, with its recording type code.
 */
package com.zaldefen.lan.entity;

/**
 * 月视图中有录像的一天
 */
public class FileMonth {
	public String day;
	public int fileType;
}
