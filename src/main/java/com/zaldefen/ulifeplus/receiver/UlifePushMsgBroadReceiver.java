/*
 * Handles device alarm pushes from PushReceiver, along with clicks and dismissals of the
 * notifications they produce. onPush filters pushes, builds a PushMessage and caches it in
 * DataModule. It then posts NewPushMessageEvent and shows a notification that carries a per-device
 * counter. onReceive clears that counter when a notification is clicked or deleted, and on a click
 * opens a screen chosen by user type and alarm type. Any other action goes to
 * PushReceiver.onReceive.
 */
package com.zaldefen.ulifeplus.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.obravia.platform.api.constant.StatusCodes;
import com.obravia.platform.device.model.AlarmInfo;
import com.obravia.platform.device.receiver.PushReceiver;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.common.event.NewPushMessageEvent;
import com.zaldefen.ulifeplus.data.DataModule;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.NotificationHelper;
import com.zaldefen.ulifeplus.util.PrefsUtil;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.PushMessage;
import com.zaldefen.ulifeplus.ui.cloud.pay.PackageOrderActivityCM;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.ui.notification.IotPushActivity;
import com.zaldefen.ulifeplus.ui.notification.NotificationDetailActivityCM;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import ulife.zaldefen.com.loglib.AppLogger;

public class UlifePushMsgBroadReceiver extends PushReceiver {

	/**
	 * Counts the notifications per device id since the last click or delete; it is static and
	 * shared by onPush and onReceive. onReceive removes entries by NOTIFY_TAG, so a count is
	 * cleared only when that tag equals the device id.
	 */
	public static Map<String, Integer> alarmCounts = new HashMap<>();


	/** 处理设备推送的报警信息 */
	@Override
	public void onPush(Context context, AlarmInfo alarmInfo) {
		AppLogger.debug("devAlarmInfo", "devAlarmInfo=" + alarmInfo.toString());

		// IS_LOGOUT defaults to true, so nothing is shown until that preference has been set to
		// false.
		boolean isLogout = PrefsUtil.getBoolean(PrefsUtil.PrefKey.IS_LOGOUT, true);
		boolean isPushEnable = DeviceManager.isPushEnabled(alarmInfo.deviceId);
		String serType = PrefsUtil.getString(PrefsUtil.PrefKey.SERVER_TYPE, null);

		AppLogger.info("push_msg", "isLogout="+isLogout+",isPushEnable="+isPushEnable+",pushType="+alarmInfo.pushType
				+",serType="+serType+",getToken="+FirebaseInstanceId.getInstance().getToken());
		// ignore pushes whose channel does not match the server type
		if (!isLogout
				&& isPushEnable
				&& !(alarmInfo.pushType == StatusCodes.statusDone && !TextUtils.equals(serType, "EN_URL"))
				&& !(alarmInfo.pushType == StatusCodes.statusRunning && TextUtils.equals(serType, "EN_URL")
			&& !TextUtils.isEmpty(FirebaseInstanceId.getInstance().getToken()))) {
			// Reaching here requires a logged-in user, pushes enabled for the device, and the
			// channel rule. That rule lets statusDone pushes through only when the server type is
			// EN_URL, and drops statusRunning pushes when it is EN_URL and a Firebase token
			// exists. An unknown device gets a bare Device built from the id.
			Device device = DeviceManager.getInstance().findDevice(alarmInfo.deviceId);
			if (device == null) {
				device = new Device(alarmInfo.deviceId);
			}

			// Alarm type 30 only unbinds the device through PlatformModule; nothing is cached or
			// shown.
			if(alarmInfo.alarmType == 30){
				PlatformModule.getInstance().unbindDevice(device.deviceUid, device.isOwn);
				return;
			}

			DataModule dataModule = DataModule.getModule();
			// Without a data module the push is dropped before alarmCounts is touched.
			if (dataModule == null) return;
			PushMessage pushMsg = new PushMessage();

			pushMsg.alarmType = alarmInfo.alarmType;

			// The timestamp (or, failing that, the url) holds seconds, so "12" becomes 12000 ms.
			// An empty field or a parse error falls back to the current time.
			try {
				if (!TextUtils.isEmpty(alarmInfo.timestamp)) {
					pushMsg.tsDisplay = Long.parseLong(alarmInfo.timestamp) * 1000L;
				} else if (!TextUtils.isEmpty(alarmInfo.url)) {
					pushMsg.tsDisplay = Long.parseLong(alarmInfo.url) * 1000L;
				} else {
					pushMsg.tsDisplay = System.currentTimeMillis();
				}
			} catch (Exception ex) {
				pushMsg.tsDisplay = System.currentTimeMillis();
			}
			pushMsg.url = alarmInfo.url;
			pushMsg.uid = alarmInfo.deviceId;
			pushMsg.humitureValue = alarmInfo.humitureValue;

			// An unnamed device falls back to a preference keyed by its deviceUid.
			pushMsg.name = TextUtils.isEmpty(device.deviceName) ? PrefsUtil.getString(device.deviceUid, "") : device.deviceName;

			boolean isMultiSplit = PrefsUtil.getBoolean(alarmInfo.deviceId +"_isMultiSplit", false);
			AppLogger.debug("push_msg", "receiveMsg >>> isMultiSplit="+isMultiSplit);
			// For multi-split devices the name and subId come from the sub-device on
			// alarmInfo.channel. If it is unknown, the name comes from the preference
			// "<id>_subDevChn=<chn>_subDevName"; other devices always use channel 0.
			if(isMultiSplit){
				Device.SubDevice subDevice = DeviceManager.getInstance().findSubDevice(alarmInfo.deviceId, alarmInfo.channel);
				pushMsg.name = subDevice == null ? PrefsUtil.getString(alarmInfo.deviceId +"_subDevChn="+ alarmInfo.channel +"_subDevName", "") : subDevice.subDevName;
				pushMsg.channel = alarmInfo.channel;
				pushMsg.subId = subDevice == null ? "" : subDevice.subId;
			}else{
				pushMsg.channel = 0;
			}

			AppLogger.debug("push_msg", "receiveMsg >>> pushMsg=" + pushMsg);

			// The counter is raised before the message-type checks, so pushes rejected below still
			// increase it.
			int alarmCount = 0;
			if(alarmCounts.get(pushMsg.uid) != null)
				alarmCount = alarmCounts.get(pushMsg.uid);
			alarmCount++;
			alarmCounts.put(pushMsg.uid, alarmCount);//累计通知消息数

			// For message types the url is a yyyyMMddHHmmss time followed by a 6-character sub id.
			// For example, a 20-character url splits into 14 time characters and 6 id characters.
			// A failed parse keeps the earlier tsDisplay.
			if (AppUtils.isMessageType(pushMsg.alarmType)) {
				if (pushMsg.url == null || pushMsg.url.length() < 6) {
					AppLogger.error("push_msg", "receiveMsg >>> invalid url=" + pushMsg.url);
					return;
				}
				int urlLength = pushMsg.url.length();
				String newUrl = pushMsg.url.substring(0, urlLength - 6);
				SimpleDateFormat  fmt=new SimpleDateFormat("yyyyMMddHHmmss");
				try{
					Date date = fmt.parse(newUrl);
					pushMsg.tsDisplay = date.getTime();
				}
				catch(ParseException ex){
					ex.printStackTrace();
				}

				String subId = pushMsg.url.substring(urlLength - 6, urlLength);
				// The "<uid>iot" preferences map "<subId>:type" and "<subId>:name". An unknown
				// type (-1) requests the sensor list and drops this push; otherwise url is
				// replaced by the stored type number.
				SharedPreferences sharedPreferences = context.getSharedPreferences(pushMsg.uid +"iot", 0);
				int alarmType = sharedPreferences.getInt(subId+":type", -1);

				pushMsg.detail = sharedPreferences.getString(subId+":name", null);
				pushMsg.subId = subId;

				if(alarmType == -1) {
					PlatformModule.getInstance().getDevSensorList(pushMsg.uid);
					return;
				}
				pushMsg.url = alarmType+"";
			}

			// The message is cached before the event is posted, so subscribers can read it;
			// device.hashCode() keys the notification.
			dataModule.cacheMessage(pushMsg);
			EventBus.getDefault().post(new NewPushMessageEvent());

			AppLogger.info("push_msg", "uid = "+pushMsg.uid + ",id_code="+device.hashCode()+",count="+alarmCount);
			NotificationHelper.getInstance().showPushNotification(context, pushMsg, alarmCount, device.hashCode());

			// Alarm type 22 with door calling enabled also opens the detail screen directly with
			// show type 11. NEW_TASK is needed because the start comes from a receiver context.
			if(pushMsg.alarmType == 22
					&& device.getPushDoorCallingEnable()){
				Intent intent1 = new Intent(context, NotificationDetailActivityCM.class);
				intent1.putExtra("EXTRA_PUSH_MSG", pushMsg);
				intent1.putExtra("EXTRA_PUSH_SHOW_TYPE", 11);
				intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent1);
			}
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		AppLogger.info("push_msg", "action = "+action);
		if (TextUtils.equals(action, "com.zaldefen.pushmsg.notify.clicked")) {
			PushMessage pushMsg = (PushMessage) intent.getSerializableExtra("EXTRA_PUSH_MSG");

			String notifyTag = intent.getStringExtra("NOTIFY_TAG");

			AppLogger.info("push_msg", "notifyTag = "+notifyTag);
			if (!TextUtils.isEmpty(notifyTag)) {
				// Clearing the count restarts numbering for the next notification of this tag.
				alarmCounts.remove(notifyTag);
			}

			if (pushMsg != null) {
				Intent intent1;
				// When user_type is 12, every click opens the main screen and the message is not
				// passed on.
				if (context.getResources().getInteger(R.integer.user_type) == 12) {
					intent1 = new Intent(context, MainActivityCM.class);
					intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				} else if(pushMsg.alarmType == 1000
						|| pushMsg.alarmType == 1001){
					intent1 = new Intent(context, PackageOrderActivityCM.class);
					intent1.putExtra("EXTRA_DEVICE_ID", pushMsg.uid);
					intent1.putExtra("EXTRA_PUSH_MSG", pushMsg);
					intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				} else if(!AppUtils.isMessageType(pushMsg.alarmType)) {
					intent1 = new Intent();
					intent1.putExtra("EXTRA_PUSH_MSG", pushMsg);
					intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Device d = new Device(pushMsg.uid, null, null);
					if(d.productType == 2){
						intent1.putExtra("EXTRA_JUMP_TO_BACK_PLAY_PAGE", true);
					}
					intent1.setClass(context, NotificationDetailActivityCM.class);
				}else{
					// Message-type (sensor) pushes open IotPushActivity.
					intent1 = new Intent(context, IotPushActivity.class);
					intent1.putExtra("EXTRA_PUSH_MSG", pushMsg);
					intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}

				context.startActivity(intent1);
			}
		} else if (TextUtils.equals(action, "com.zaldefen.pushmsg.notify.deleted")) {
			// A dismissed notification only resets its counter; nothing is opened.
			String notifyTag = intent.getStringExtra("NOTIFY_TAG");
			AppLogger.info("push_msg", "notifyTag = "+notifyTag);
			if (!TextUtils.isEmpty(notifyTag)) {
				alarmCounts.remove(notifyTag);
			}
		} else {
			// Any other action, including the platform's own push actions, is handled by
			// PushReceiver.
			super.onReceive(context, intent);
		}

	}
}
