/*
 * Public-field holder with no behavior, delivered through OnAvFrameCallback.onAvFrame; its
 * producer must set every field.
 */
package com.zaldefen.lan.entity;

import com.zaldefen.lan.contact.AvType;

/**
 * 局域网设备送来的一帧音视频数据
 */
public class AvFrame {
	public boolean nIFrame;      // 是否关键帧
	public AvType nAVType;       // 音频或视频
	public byte[] data;
	public int dataLen;
	public int dwSize;
	public int dwFrameRate;
	public int dwTimeStamp;
	public int gsVideoCap;
	public int gsReserved;
	public long lanTimeStamp;    // 本地接收时间(ms)
}
