/*
 * Wraps android.util.Log so that debug and error calls do nothing while the static enabled flag is
 * false.
 */
package com.obravia.platform.device.log;

import android.util.Log;

/**
 * 日志模块
 * 
 */
public class DevLog {

	public static boolean enabled = true;

	public static void debug(String tag, String msg) {
		if (!enabled) {
			return;
		}
		Log.d(tag, msg);
	}

	public static void error(String tag, String msg) {
		if (!enabled) {
			return;
		}
		Log.e(tag, msg);
	}
}
