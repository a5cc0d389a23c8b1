/*
 * Receives each frame that LanConnection.streamCallback passes to its registered callbacks.
 */
package com.zaldefen.lan.callback;

import com.zaldefen.lan.entity.AvFrame;

/**
 * 局域网设备音视频帧回调
 */
public interface OnAvFrameCallback {
	void onAvFrame(AvFrame frame);
}
