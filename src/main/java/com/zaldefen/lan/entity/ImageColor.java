/*
 * Plain holder of four picture color settings, each stored as an int.
 */
package com.zaldefen.lan.entity;

/**
 * 图像色彩参数
 */
public class ImageColor {
	public int brightness;
	public int contrast;
	public int saturation;
	public int hue;
}
