/*
 * Builds the fixed 32-byte header placed before an AvFrame's data, writing each field from
 * FrameHeaderReader.toBytes at a fixed offset.
 */
package com.zaldefen.media.player.stream;

import com.zaldefen.lan.contact.AvType;
import com.zaldefen.lan.entity.AvFrame;

/**
 * av格式封装类
 */
public class FrameHeaderBuilder {

	public static byte[] buildHeader(AvFrame avFrame,int  width, int height) {
		byte[] sHead = new byte[32];
		// Four-byte fields fill offsets 0 to 19 and 28 to 31. Width and height take only the first
		// two bytes of their converted values, at offsets 20 and 22, and bytes 24 to 27 stay zero.
		System.arraycopy(FrameHeaderReader.toBytes(avFrame.nIFrame ? 1 : 2), 0, sHead, 0, 4);// 是否关键帧
		System.arraycopy(FrameHeaderReader.toBytes(avFrame.nAVType == AvType.VIDEO ? 1 : 2), 0, sHead, 4, 4); // 音频或者视频
		System.arraycopy(FrameHeaderReader.toBytes(avFrame.nAVType == AvType.VIDEO ? 11 : 50), 0, sHead, 8, 4); //编码格式
		System.arraycopy(FrameHeaderReader.toBytes(avFrame.dwFrameRate), 0, sHead, 12, 4);         // 帧率
		System.arraycopy(FrameHeaderReader.toBytes(avFrame.dwTimeStamp), 0, sHead, 16, 4);//时间戳
		System.arraycopy(FrameHeaderReader.toBytes(width), 0, sHead, 20, 2);         //width
		System.arraycopy(FrameHeaderReader.toBytes(height), 0, sHead, 22, 2);        //height
		System.arraycopy(FrameHeaderReader.toBytes(avFrame.dataLen), 0, sHead, 28, 4); //帧大小
		return sHead;
	}
}
