/*
 * Tells whether an AvFrame holds video or audio; AvFrame.nAVType carries it.
 */
package com.zaldefen.lan.contact;

/**
 * 音视频帧类型
 */
public enum AvType {
	VIDEO, AUDIO
}
