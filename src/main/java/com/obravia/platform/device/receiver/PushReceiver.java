/*
 * Base receiver for push alarms that subclasses extend by implementing onPush. onReceive accepts
 * only the push action, reads a serialized AlarmInfo from the EXTRA_PUSH_MSG extra and passes it
 * to onPush with the context.
 */
package com.obravia.platform.device.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obravia.platform.device.model.AlarmInfo;

/**
 * 
 * 消息推送接收器，继承此类并实现onPush方法接收推送消息。
 * 
 * </p>需要在AndroidManifest.xml，增加一行代码{@code
 * <receiver android:name="xx.xx.xxxxxclassName">
 *    <intent-filter>
 *       <action android:name="com.zaldefen.pushmsg.action" />
 *    </intent-filter>
 * </receiver>}
 *
 */

public abstract class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// TextUtils.equals returns false for a null action, so intents without an action are
		// ignored.
		if (TextUtils.equals(intent.getAction(), "com.zaldefen.pushmsg.action")) {
			// The cast throws ClassCastException if the extra holds a different Serializable type.
			AlarmInfo alarmInfo = (AlarmInfo) intent.getSerializableExtra("EXTRA_PUSH_MSG");
			// When the extra is missing, onPush is not called at all.
			if (alarmInfo != null) {
				onPush(context, alarmInfo);
			}
		}
	}

	/**
	 * 接收推送事件
	 * 
	 * @param context
	 * @param alarmInfo
	 */
	public abstract void onPush(Context context, AlarmInfo alarmInfo);
}
