/*
 * Plain holder that pairs a file name with its save path and size.
 */
package com.zaldefen.lan.entity;

/**
 * 录像下载参数
 */
public class DownloadInfo {
	public String fileName;
	public String savePath;
	public int fileSize;
}
