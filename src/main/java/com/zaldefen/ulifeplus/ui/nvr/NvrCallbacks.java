/*
 * Declares a package-private listener for play status, device info, recording state and channel
 * changes.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import com.obravia.platform.device.model.DevInfo;

public class NvrCallbacks {
	interface PlayStateListener {
		void onStatusChanged(int status);

		void onDeviceInfo(DevInfo deviceInfo);

		void onRecordStateChanged(boolean recording);

		void onChannelChanged(int channel);
	}
}
