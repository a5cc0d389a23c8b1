/*
 * Turns Wi-Fi and connectivity broadcasts into one EventBus signal. An IntHolder(1) is posted when
 * a Wi-Fi network reports CONNECTED, or when a connectivity change reports a connected, available
 * Wi-Fi or mobile network. The Wi-Fi on/off state is only logged. The three action checks are
 * independent ifs, and an intent carries one action, so each broadcast takes at most one branch.
 */
package com.zaldefen.ulifeplus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiManager;
import android.os.Parcelable;

import com.zaldefen.ulifeplus.common.IntHolder;

import org.greenrobot.eventbus.EventBus;

import ulife.zaldefen.com.loglib.AppLogger;

/** 网络变化相关的广播接收器*/
public class NetBroadcastReceiver extends BroadcastReceiver {
	protected String tag = "NetBroadcastReceiver";

	@Override
	public void onReceive (Context context, Intent intent) {
		AppLogger.debug(tag, "onReceive >>> intent.getAction()=" + intent.getAction());

		if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
			// The extra defaults to 0 when it is absent; the value is logged and not acted on.
			int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
			AppLogger.debug(tag, "wifiState:" + wifiState);
		}

		if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
			Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			if (null != parcelableExtra) {
				NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
				State state = networkInfo.getState();
				boolean isConnected = state == State.CONNECTED;

				if (isConnected) {
					// One reconnection can produce this event twice, once from this broadcast and
					// once from the connectivity branch, so subscribers receive IntHolder(1) per
					// broadcast.
					EventBus.getDefault().post(new IntHolder(1));
				}
			}
		}

		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) { // 监听网络连接，包括wifi和移动数据的打开和关闭,以及连接上可用的连接都会接到监听
			NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

			// The network must be both CONNECTED and available; a null extra is ignored.
			if (networkInfo != null && NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {

				// Other network types, such as Ethernet, post nothing.
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					EventBus.getDefault().post(new IntHolder(1));
				}
			}
		}
	}
}
