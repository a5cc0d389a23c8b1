/*
 * On a system locale change, closes every activity tracked by AppManager, resets AppManager and
 * then kills the current process. Other actions are only logged.
 */
package com.zaldefen.ulifeplus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zaldefen.ulifeplus.util.AppManager;

import ulife.zaldefen.com.loglib.AppLogger;

/**
 * 描    述：后台手动切换语言
 */

public class LocaleChangeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		AppLogger.debug("LocaleChangeReceiver","mReceiver  onReceive  intent.getAction(): " + intent.getAction());

		if (TextUtils.equals(intent.getAction(),Intent.ACTION_LOCALE_CHANGED)){
			AppLogger.debug("LocaleChangeReceiver","Language change");
			// Activities are finished before the reset, while AppManager still holds them.
			AppManager.getInstance().finishAllActivities();
			AppManager.reset();
			android.os.Process.killProcess(android.os.Process.myPid());

			System.exit(0);
		}
	}

}
