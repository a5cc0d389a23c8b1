/*
 * Delivers a DevEvent result to a listener, tagged with the id of its device.
 */
package com.obravia.platform.device.callback;

import com.obravia.platform.device.model.DevEvent;

public interface ResultCallback {
	
	void onResult(String deviceId, DevEvent result);
}
