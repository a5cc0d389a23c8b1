/*
 * Plain holder of picture size, frame rate and bit rate, all as ints.
 */
package com.zaldefen.lan.entity;

/**
 * 码流分辨率参数
 */
public class VideoResolutionInfo {
	public int width;
	public int height;
	public int frameRate;
	public int bitRate;
}
