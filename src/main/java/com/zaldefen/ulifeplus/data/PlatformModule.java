/*
 * Acts as a single gateway between the app's screens and two remote services, the platform API and
 * the cloud module, and as the first receiver of every response from both. Outgoing calls mostly
 * pass through, adding the cached user name, the session token, or this phone's unique id and
 * package name. onResponse first applies side effects for some commands, such as keeping the
 * token, refreshing DeviceManager, saving names and sensor data, or logging in again. It then
 * hands the result to every registered callback, unless the command returns early or posts a
 * delayed delivery instead. Login, user name, password and push token are static fields: cloud
 * calls send an empty token until a login response succeeds, and logout resets the first-login
 * flag.
 */
package com.zaldefen.ulifeplus.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.obravia.platform.api.PlatformApi;
import com.obravia.platform.api.PlatformConfig;
import com.obravia.platform.api.ServerConfig;
import com.obravia.platform.api.callback.ResultCallback;
import com.obravia.platform.api.constant.StatusCodes;
import com.obravia.platform.api.model.DeviceGroup;
import com.obravia.platform.api.model.DeviceInfo;
import com.obravia.platform.api.model.PinPortInfo;
import com.obravia.platform.api.model.SensorInfo;
import com.obravia.platform.api.model.SensorInfo2;
import com.obravia.platform.api.model.SubDevInfo;
import com.obravia.platform.api.model.VersionInfo;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.AppGetBsAddressResult;
import com.obravia.platform.api.request2.AppGetSubDeviceListResult;
import com.obravia.platform.api.request2.DeviceListRequest;
import com.obravia.platform.api.request2.GetDevPushStatusResult;
import com.obravia.platform.api.request2.GetDevSensorListResult;
import com.obravia.platform.api.request2.LoginRequest2;
import com.obravia.platform.api.request2.NetConnectResult;
import com.obravia.platform.api.request2.NotifyDeviceStatusResult;
import com.obravia.platform.api.request2.PinPortStatusRequest;
import com.obravia.platform.api.request2.QueryNewerVersionResult;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.data.cloud.CloudModule;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.Device.SubDevice;
import com.zaldefen.ulifeplus.entity.UpdateInfo;
import com.zaldefen.ulifeplus.entity.UserInfo;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.login.LoginActivityCM;
import com.zaldefen.ulifeplus.util.AppManager;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.NotificationHelper;
import com.zaldefen.ulifeplus.util.PrefsUtil;
import com.zaldefen.ulifeplus.util.PrefsUtil.PrefKey;

import ulife.zaldefen.com.loglib.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Implements ResultCallback so the constructor can register this object as a listener on both
 * PlatformApi and CloudModule.
 */
public class PlatformModule implements ResultCallback {
	protected static PlatformModule instance;
	/**
	 * A concurrent queue lets screens add or remove listeners while onResponse iterates it; the
	 * iteration is weakly consistent and never throws ConcurrentModificationException.
	 */
	protected ConcurrentLinkedQueue<ResultCallback> callbacks = new ConcurrentLinkedQueue<ResultCallback>();

	/**
	 * Delay in milliseconds (5000) before a successful bindSmartDevice result reaches the
	 * callbacks.
	 */
	private final int defaultDelay = 5*1000;

	/**
	 * getInstance calls this only while instance is null, so both listener registrations happen
	 * when the singleton is created.
	 */
	private PlatformModule() {
		PlatformApi.getInstance().addListener(this);
		CloudModule.getInstance().addCallback(this);
	}

	/**
	 * Synchronized so two threads that call this for the first time at once still share one
	 * instance.
	 */
	public static synchronized PlatformModule getInstance() {
		if (instance == null)
			instance = new PlatformModule();
		AppLogger.info("addCallback","getModule, Module=" + instance);
		return instance;
	}

	/**
	 * Session token. It stays "" until a login response with code 0 sets it, and it is passed to
	 * every cloud request.
	 */
	private static String token = "";
	private static String pushToken = "";
	/**
	 * Set by loginWithCredentials before the request goes out, so the login response can be
	 * matched against the latest user name.
	 */
	private static String userName;
	private static String password;
	/**
	 * True only after an appGetBSAddress response with code 0; any other code sets it back to
	 * false.
	 */
	public static boolean bsAddressReady;
	/**
	 * getDevSensorList sets this to the requested deviceId; the getDevSensorList response uses it
	 * to name the preferences file.
	 */
	public static String userPrefix;

	public static int platformType = StatusCodes.statusRunning;

	/**
	 * Chooses between a full connect after login and a plain heartbeat restart. It is cleared
	 * after the first successful login response and set again by logout.
	 */
	private static boolean firstLogin = true;

	/**
	 * With cached false (the public login path), all device connections are closed and the device
	 * and data caches are cleared first. With cached true (re-login after a heartbeat response),
	 * devices stay as they are. The result only reports whether PlatformApi sent the request; the
	 * outcome arrives later in onResponse.
	 */
	private boolean loginWithCredentials(String username, String psw,
			boolean cached) {
		if (!cached) {
			//之前未登录过，因此先清空旧数据
			for (Device device : DeviceManager.getInstance().getDevices())
				device.getConnection().disconnect();
			DeviceManager.getInstance().clearDevices();
			DataModule.releaseModule();// 释放所有数据
		}
		// Stored before sending, because the login case compares the response's user name with
		// this value and copies the password into UserInfo.
		userName = username;
		password = psw;
		return PlatformApi.getInstance().login(username, psw);
	}

	public void addCallback(final ResultCallback callback) {
		// contains uses equals, so registering the same listener twice still delivers each result
		// only once.
		if (!callbacks.contains(callback))
			callbacks.add(callback);
		AppLogger.info("addCallback","addCallback::"+callback+"::"+callbacks);
	}
	public void removeCallback(final ResultCallback callback) {
		AppLogger.info("addCallback","removeCallback::"+callback+"::"+callbacks);
		callbacks.remove(callback);
	}
	/**
	 * Runs delayed deliveries on the main thread, whatever thread onResponse was called on.
	 */
	Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onResponse(final ApiResult result) {
		AppLogger.debug("DEV_JNI", "PlatModule OnPlatformEvent = "
				+ result);
		ApiResult.Command command = result.getCommand();
		int responseCode = result.getResponseCode();
		switch (command) {// 预处理
		case netConnect:
			NetConnectResult netConnectResult = (NetConnectResult) result;
			// Push registration is skipped only when both values are nonzero. For example, net
			// type 1 with code 0 still registers, while net type 1 with code 5 does not.
			if (netConnectResult.getNetType() != 0
					&& netConnectResult.getResponseCode() != 0) {
				break;
			}
			// Only overseas users send a Firebase token. Everyone else sends "", which
			// registerPush stores as the push token.
			registerPush(AppUtils.isOverseasUser() ? FirebaseInstanceId
					.getInstance().getToken() : "");
			break;
		case appGetBSAddress:
			bsAddressReady = ((AppGetBsAddressResult) result)
					.getResponseCode() == 0;
			break;
		case login:
			if (responseCode == 0) {
				String serverType = ServerConfig.getUrlKey();
				// An empty server key is not written here, so the previously saved key is kept.
				if (!TextUtils.isEmpty(serverType)) {
					PrefsUtil.put(PrefKey.serverType, serverType);
				}
				AppLogger.info("Logining","serverType="+serverType);
				LoginRequest2 loginRequest = (LoginRequest2) result;
				// If login was called for user A and then for user B, A's late response ends here
				// and listeners never see it.
				if (!TextUtils.equals(loginRequest.userName, userName)) {// 用户已更换
					return;
				}
				UserInfo userInfo = new UserInfo();
				userInfo.userName = userName;
				// The password kept in UserInfo lets the appHeart case log in again without asking
				// the user.
				userInfo.psw = password;
				token = loginRequest.userToken;// 仅保存到内存
				AppLogger.info("login","mToken=" + (TextUtils.isEmpty(token) ? "" : "***"));

				UlifeplusApp.instance.userInfo = userInfo;// 保存到缓存
				// The first success opens the connection, clears the logged-out flag and frees old
				// data. Later successes, such as heartbeat re-logins, only restart the heartbeat.
				if (firstLogin) {
					PlatformApi.getInstance().connect(3);
					PrefsUtil.put(PrefKey.loggedOut, false);
					PrefsUtil.put(PrefKey.serverType, ServerConfig.getUrlKey());
					DataModule.releaseModule();// 释放所有数据
				} else {
					PlatformApi.getInstance().stopHeartBeat();
					PlatformApi.getInstance().startHeartBeat();
				}
				firstLogin = false;
			}
			break;
		case modifyUserPassword:
			// updatePassword set the static password before sending the request, so a success here
			// copies that new value into the cached UserInfo.
			if (responseCode == 0)
				// 修改密码成功
				UlifeplusApp.instance.userInfo.psw = password;// 保存到缓存
			break;
		case getDeviceList:
			if (responseCode == 0) {
				DeviceListRequest deviceRequest = (DeviceListRequest) result;
				List<DeviceInfo> deviceList = deviceRequest.getDeviceList();
				// The list is filtered in place before conversion. updateDevices returns the
				// merged list that is iterated below.
				AppUtils.removeUnsupportedDevices(deviceList);
				List<Device> devices = DeviceManager.getInstance()
						.updateDevices(AppUtils.convertDevices(deviceList));
				List<Device> sfwDevices = new ArrayList<>();
				for (Device device : devices) {
					AppLogger.info("Main","--"+device);
					// Only devices the platform reports as online get a connection attempt here;
					// NotifyDeviceStatus connects the others when they come online.
					if (device.isPlatDevOnline())
						device.getConnection().connect(0);
					// Each device's name and multi-split flag are saved in preferences under its
					// uid, for example "uid" and "uid_isMultiSplit".
					PrefsUtil.put(device.deviceUid, device.deviceName);
					PrefsUtil.put(device.deviceUid + "_isMultiSplit",
							device.isMultiSplit);
					if (!TextUtils.isEmpty(device.deviceSfwVer)) {// 支持版本升级
						sfwDevices.add(device);
					}
				}

				// After each successful device list, push status is requested for all users and
				// the sub-device list only for user type nine.
				getDevPushStatus();
				if (AppUtils.isUserTypeNine())
					getSubDeviceList();// 获取子设备列表
				// For user type one, the uids of devices with deviceType 5 are passed to
				// getPinPortStatus. That sends a pin-port status query, whose answer is handled in
				// the getPinPortStatus case.
				if (AppUtils.isUserTypeOne() &&devices.size()>0) {
					ArrayList<String> camUids = new ArrayList<String>();
					for (int i = 0; i < devices.size(); i++) {
						// Only devices with deviceType 5 are included; if there are none, no
						// pin-port request is sent.
						if (devices.get(i).deviceType == 5) {
							camUids.add(devices.get(i).deviceUid);
						}
					}
					if (camUids.size() > 0) {
						String[] array = (String[]) camUids
								.toArray(new String[camUids.size()]);
						getPinPortStatus(array);
					}
				}
				if (AppUtils.isRegularUserType()
						&& sfwDevices.size() > 0) {// 查询设备新版本
					for (Device device : sfwDevices) {
						try {
							// Only owned devices with a firmware version are checked for updates.
							if (device.isOwn) {
								String[] versions = device.deviceSfwVer.split("\\.");
								queryNewerVersionUPS(device.deviceUid, versions[0],
										versions[1], versions[3], versions[2],
										device.deviceHdwVer);
							}
						} catch (Exception e) {
						}
					}
				}
			}
			break;
		case bindSmartDevice:
			// On success, listeners get this result 5 s later on the main thread and the return
			// skips the immediate broadcast. A failure is broadcast at once.
			if (responseCode == 0) {
				// 延时后再通知回调
				mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						for (ResultCallback callback : callbacks)
							callback.onResponse(result);
					}
				}, defaultDelay);
				return;
			}
			break;
		case checkDeviceRegister:// 绑定回调
			// Every checkDeviceRegister result, success or failure, is delivered only through this
			// 500 ms delayed post on the main thread.
			mainHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					for (ResultCallback callback : callbacks)
						callback.onResponse(result);
				}
			}, 500);
			return;
		case getPinPortStatus:
			if (responseCode == 0) {
				PinPortStatusRequest pinPortStatusRequest = (PinPortStatusRequest) result;
				// A null list ends the loop at once. Device ids not found in DeviceManager are
				// skipped. A repeated pin port overwrites the earlier status in the lazily created
				// map.
				for (int i = 0; pinPortStatusRequest.pinPortList != null
						&& i < pinPortStatusRequest.pinPortList.size(); i++) {
					PinPortInfo pinPortInfo = pinPortStatusRequest.pinPortList
							.get(i);
					Device device = DeviceManager.getInstance().findDevice(pinPortInfo.deviceId);
					if (device != null) {
						if (device.pinPortStatusMap == null)
							device.pinPortStatusMap = new HashMap<>();
						device.pinPortStatusMap.put(pinPortInfo.pinPort,
								pinPortInfo.pinPortStatus);
					}
				}
			}
			break;
		case queryNewerVersion:// 升级状态检测
			if (responseCode == 0) {
				VersionInfo versionInfo = ((QueryNewerVersionResult) result)
						.getVersionInfo();
				Device device = DeviceManager.getInstance().findDevice(versionInfo.deviceId);
				// A response for a device not in DeviceManager returns early, so listeners never
				// get it.
				if (device == null)
					return;
				device.hasDevNewUpdate = versionInfo.hasNewVersion;// 是否有新版本
				// versionInfo is kept only while an update is available; otherwise it is cleared
				// to null.
				device.versionInfo = device.hasDevNewUpdate ? versionInfo : null;
			}
			break;
		case appGetSubDeviceList:
			if (responseCode == 0) {
				AppGetSubDeviceListResult subDeviceListResult = (AppGetSubDeviceListResult) result;
				if (subDeviceListResult.subDevMap != null) {
					Iterator<Entry<String, List<SubDevInfo>>> set = subDeviceListResult.subDevMap
							.entrySet().iterator();
					while (set.hasNext()) {// 按设备遍历
						Entry<String, List<SubDevInfo>> entry = set.next();
						String deviceUid = entry.getKey();
						Device device = DeviceManager.getInstance().findDevice(deviceUid);
						if (device != null) {
							List<SubDevice> subDeviceList = AppUtils
									.convertSubDevices(entry.getValue());
							// After saving, each sub-device name of a multi-split device is
							// written to preferences. For example, uid "A" with channel 2 uses the
							// key "A_subDevChn=2_subDevName".
							device.saveSubDeviceList(subDeviceList);
							if (device.isMultiSplit
									&& device.subDeviceListIsNotEmpty()) {
								for (SubDevice subDevice : device.subDevList) {
									PrefsUtil.put(
											device.deviceUid
													+ "_subDevChn="
													+ subDevice.chnNum
													+ "_subDevName",
											subDevice.subDevName);
								}
							}
						}
					}
				}
			}
			break;
		case appHeart:
			UserInfo userInfo = UlifeplusApp.instance.userInfo;
			// A heartbeat response with code -20002, while a user is cached, starts a silent
			// re-login that keeps devices (cached true). Heartbeat results are never broadcast.
			if (result.getResponseCode() == -20002 && userInfo != null)
				loginWithCredentials(userInfo.userName, userInfo.psw, true);
			return;
		case getDevPushStatus:
			if (responseCode == 0) {
				Map<String, Boolean> map = ((GetDevPushStatusResult) result)
						.getDevPushStatus();
				// Only devices that appear in the map are updated; the others keep their previous
				// push flag.
				if (map != null && map.size() > 0) {
					for (Device device : DeviceManager.getInstance().getDevices()) {
						Boolean pushEnabled = map.get(device.deviceUid);
						if (pushEnabled != null)
							device.setPushMsgOpen(pushEnabled);
					}
				}
			}
			break;
		case NotifyDeviceStatus:
			List<DeviceGroup> deviceList = ((NotifyDeviceStatusResult) result).getDeviceStatusList();
			List<Device> devices = DeviceManager.getInstance().getDevices();
			// Each status group is matched to the first device whose uid equals the group name. A
			// count of 1 marks the device online and reconnects it; 0, 2 or any other count marks
			// it offline. With no devices loaded, nothing is updated, but the result is still
			// broadcast.
			if (devices.size() != 0) {
				for (int i = 0; deviceList != null && i < deviceList.size(); i++) {
					DeviceGroup group = deviceList.get(i);
					for (Device device : devices) {
						if (!TextUtils.equals(device.deviceUid, group.groupName))
							continue;
						device.updateSubDeviceStatus(group.items);// 子设备在线状态更新
						device.setPlatDevOnline(group.count == 1);
						if (device.isPlatDevOnline())
							device.getConnection().connect(0);
						break;
					}
				}
			}
			break;
		case getDevSensorList:
			GetDevSensorListResult getDevSensorListResult = (GetDevSensorListResult) result;
			if (getDevSensorListResult.getResponseCode() == 0) {
				List<SensorInfo> list = getDevSensorListResult.sensorList;
				// Sensor types and names are stored in a per-user file named userPrefix + "iot",
				// which getDevSensorList sets. The keys are "<sensorId>:type" and "<sensorId>:name".
				// commit writes synchronously.
				SharedPreferences sharedPreferences = UlifeplusApp.instance
						.getSharedPreferences(userPrefix + "iot",
								Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				// A null sensor list writes nothing, but commit still runs.
				for (int i = 0; list != null && i < list.size(); i++) {
					SensorInfo sensorInfo = list.get(i);
					editor.putInt(sensorInfo.sensorId + ":type", sensorInfo.sensorType);
					editor.putString(sensorInfo.sensorId + ":name",
							sensorInfo.sensorName);
				}
				editor.commit();
			}
			break;
		default:
			break;
		}
		// 回调
		for (ResultCallback callback : callbacks) {
			callback.onResponse(result);
		}
	}

	public boolean getSceneIfExeList(int requestCode) {
		return PlatformApi.getInstance().getSceneIfExeList(requestCode);
	}

	public boolean getVerifyCode(int requestCode, String mobileNumber, int purpose) {
		// Adds the app-wide user type to the verify-code request, as register does below.
		return PlatformApi.getInstance().getVerifyCode(requestCode, mobileNumber, purpose, UlifeplusApp.userType);
	}

	public boolean modifyPasswordByVerify(int requestCode, String mobileNumber, String newPassword, String verifyCode) {
		return PlatformApi.getInstance().modifyPasswordByVerify(requestCode,mobileNumber,newPassword,verifyCode);
	}

	public boolean register(int requestCode, String accountName, String accountPwd, String phone, String email, String verifyCode) {
		return PlatformApi.getInstance().register(UlifeplusApp.userType, requestCode,accountName,accountPwd,phone,email,"",verifyCode);
	}

	/**
	 * Without force, it marks the user logged out, turns off auto-login, unregisters push and
	 * blocks the calling thread for 200 ms. Both modes tear down devices, cached data,
	 * notifications, heartbeat and connection, clear UserInfo and reset firstLogin. Only the
	 * non-forced path finishes all activities and opens the login screen. Always returns true. The
	 * static token and userName are left for the next login to overwrite.
	 */
	public boolean logout(Context context, boolean force) {
		if (!force) {// 强制模式（不执行网络操作）
			PrefsUtil.put(PrefKey.loggedOut, true);
			PrefsUtil.put(PrefKey.autoLogin, false);
			unregisterPush();
			try {
				Thread.sleep(200);// 注销推送之后需要一点时间才能发出去。
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		UpdateInfo.clear();
		// Connections are closed before clearDevices, while the device objects can still be
		// reached.
		for (Device device: DeviceManager.getInstance().getDevices())
			device.getConnection().disconnect();// 必须 断开设备
		DeviceManager.getInstance().clearDevices();
		DataModule.releaseModule();// 释放所有数据

		NotificationHelper.getInstance().cancelAllNotifications();// 取消所有通知

		PlatformApi.getInstance().stopHeartBeat();
		PlatformApi.getInstance().closeConnection(3);

		UlifeplusApp.instance.userInfo = null;
		AddDeviceInfo.isAddByAp = false;
		firstLogin = true;
		if (!force) {
			AppManager.getInstance().finishAllActivities();

			// NEW_TASK is needed because the context may not be an activity. CLEAR_TASK removes
			// the old back stack, so Back cannot return to a logged-in screen.
			Intent intent = new Intent(context, LoginActivityCM.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		}
		return true;
	}

	public boolean forceUnbindDevice(String deviceId) {
		return PlatformApi.getInstance().forceUnbindDevice(deviceId);
	}

	public boolean addPushRecord(String deviceId, int alarmType, long time, int count) {
		// Like every cloud call below, this sends the static token and userName; before a
		// successful login the token is "".
		return CloudModule.getInstance().addRecord(deviceId, alarmType, time, count, token, userName);
	}

	public boolean addCloudFile(String deviceId, int streamType, long startTime, long endTime) {
		return CloudModule.getInstance().addFile(deviceId,streamType,startTime,endTime,token, userName);
	}

	public boolean queryCloudRecords(String deviceId, long startTime, long endTime) {
		return CloudModule.getInstance().queryRecords(deviceId,startTime,endTime, token, userName);
	}

	public boolean login(String username, String password) {
		// The public login always takes the fresh path (cached false), so current devices and data
		// are discarded before the request.
		return loginWithCredentials(username, password, false);
	}

	public boolean addCloudDevice(String result, String memo, String status) {
		return CloudModule.getInstance().addDevice(result,memo,status, userName, token);
	}

	public boolean updateCloudInfo(String deviceId, String planId, String count,
			String price) {
		return CloudModule.getInstance().updateInfo(deviceId,planId,count,price, token, userName);
	}

	public boolean queryNewerVersionUPS(String deviceId, String osVer, String appId,
								   String appVer, String sysType, String manufacturerIdentifier) {
		return PlatformApi.getInstance().queryNewerVersionUPS(deviceId, osVer, appId, appVer, sysType, manufacturerIdentifier);
	}

	public boolean shareSmartDevice(String uid, String deviceId, String access,
			int appId) {
		// The API's return value is ignored, so this returns true even if the request was not
		// sent; shareDevice and bindSmartDevice do the same.
		PlatformApi.getInstance().bindSharedSmartDevice(uid,deviceId,false,access, appId, "", "", "");
		return true;
	}

	public boolean addSceneTask(String uid, String deviceId, String taskName,
			int taskEnable, List<SensorInfo2> taskIf, List<SensorInfo2> taskThen) {
		return PlatformApi.getInstance().addSceneTask(uid,deviceId,taskName,taskEnable,taskIf,taskThen);
	}

	public boolean unbindSmartDevice(String uid, String deviceId, boolean force) {
		return PlatformApi.getInstance().unbindSmartDevice(uid, deviceId, force);
	}

	public boolean shareDevice(String uid, String deviceId, boolean force,
			String access, int appId) {
		PlatformApi.getInstance().bindSmartDevice(uid, deviceId, force, access, appId,"","","");
		return true;
	}

	public boolean deleteSceneTask(String uid, String deviceId, int taskId) {
		return PlatformApi.getInstance().deleteSceneTask(uid, deviceId, taskId);
	}

	public boolean getMsg(String date, String msgType, int begin,
			int end, int pageSize, int rangeType) {
		// The message query identifies this phone by its unique id and package name, together with
		// the cached user name.
		String deviceUUID = AppUtils.getDeviceUniqueId(PlatformConfig.getContext());
		String packageName = PlatformConfig.getContext().getPackageName();
		return PlatformApi.getInstance().getMsg(userName, packageName, deviceUUID, date, msgType, begin, end, pageSize, rangeType);
	}
	/**
	 * 添加子设备
	 */
	public boolean addDeviceSensor(String deviceId, String sensorId, int sensorType,
							  int sensorState,String sensorName,String param6) {
		return PlatformApi.getInstance().addDeviceSensor(deviceId,sensorId,sensorType,sensorState,sensorName, userName);
	}
	/**
	 * 修改子设备信息
	 */
	public boolean modifyDevSensorInfo(String deviceId, String sensorId, int sensorState,
			String sensorName) {
		return PlatformApi.getInstance().modifyDevSensorInfo(deviceId, sensorId, sensorState, sensorName);
	}

	public boolean modifySceneTask(String uid, String mainDevId, int taskId,
			String taskName, int taskEnable) {
		return PlatformApi.getInstance().modifySceneTask(uid, mainDevId, taskId, taskName, taskEnable);
	}

	public boolean unbindDevice(String deviceId, boolean force) {
		// Uses the user name from the cached UserInfo rather than the static field, so UserInfo
		// must be set, as it is after a successful login.
		return unbindSmartDevice(UlifeplusApp.instance.userInfo.userName, deviceId, force);
	}

	public boolean bindSmartDevice(String deviceId, boolean force, String deviceName,
			int deviceType) {
		// deviceType is sent as its decimal string. A successful response reaches listeners only
		// after the 5 s delay set in onResponse.
		PlatformApi.getInstance().bindSmartDevice(UlifeplusApp.instance.userInfo.userName, deviceId, force, "", 0, deviceName, String.valueOf(deviceType), "");
		return true;
	}

	public boolean modifySubDeviceName(String uid, int subDevId, String subDevName) {
		return PlatformApi.getInstance().modifySubDeviceName(uid,subDevId,subDevName);
	}

	public boolean getAllDevicesSetMenuInfo(List<Device> devices) {
		return CloudModule.getInstance().syncDevices(devices, token, userName);
	}

	public boolean getPinPortStatus(String...uids) {
		// Varargs, so one uid or an array of uids can be passed, as the getDeviceList case does.
		return PlatformApi.getInstance().getPinPortStatus(uids);
	}

	public boolean setDevPushStatus(String[] deviceIds, boolean[] pushStatus) {
		String deviceUUID = AppUtils.getDeviceUniqueId(PlatformConfig
				.getContext());
		String packageName = PlatformConfig.getContext().getPackageName();
		// deviceIds and pushStatus are paired by index. The phone's unique id is sent in two
		// argument positions.
		return PlatformApi.getInstance().setDevPushStatus(userName, deviceUUID, deviceUUID, packageName, deviceIds, pushStatus);
	}

	public boolean getBsAddress() {
		return PlatformApi.getInstance().getBsAddress("", "");
	}

	public boolean getShareUserList(String deviceId) {
		return PlatformApi.getInstance().getShareUserList(deviceId);
	}

	public boolean unbindSharedSmartDevice(String uid, String deviceId) {
		return PlatformApi.getInstance().unbindSharedSmartDevice(uid, deviceId, false);
	}

	public boolean deleteCloudFile(String result, String memo, String status) {
		return CloudModule.getInstance().deleteFile(result,memo,status, token);
	}

	public boolean deleteCloudRecords(String deviceId, long startTime, long endTime) {
		return CloudModule.getInstance().deleteRecords(deviceId, startTime, endTime, token, userName);
	}

	public boolean getDeviceList() {
		// Returns false without sending anything when there is no app instance or no logged-in
		// UserInfo. The response is handled by the getDeviceList case, which starts the follow-up
		// queries.
		if (UlifeplusApp.instance == null)
			return false;
		if (UlifeplusApp.instance.userInfo == null)
			return false;
		String uid = UlifeplusApp.instance.userInfo.userName;
		return PlatformApi.getInstance().getDeviceList(uid);
	}

	public boolean checkDeviceBindStatus(String deviceId) {
		String username = UlifeplusApp.instance.userInfo.userName;
		return PlatformApi.getInstance().checkDeviceBindStatus(username,deviceId);
	}

	public boolean renameDevice(String deviceId, String value) {
		return PlatformApi.getInstance().modifyDeviceAttr(userName,deviceId,"",value);
	}

	public boolean deleteCloudRecord(String nonce, String amount, String orderNo) {
		return CloudModule.getInstance().deleteRecord(nonce, amount, orderNo, token, userName);
	}

	public boolean refreshCloud() {
		return CloudModule.getInstance().refresh(token, userName);
	}

	public boolean queryCloudDevice(String deviceId) {
		return CloudModule.getInstance().queryDevice(deviceId,token, userName);
	}

	public boolean updatePassword(String uid, String password) {
		String username = UlifeplusApp.instance.userInfo.userName;
		// The static password is overwritten before the request is sent, whether or not the change
		// later succeeds, so the modifyUserPassword case can copy it into UserInfo.
		PlatformModule.password = password;
		return PlatformApi.getInstance().modifyUserPassword(username, uid, password);
	}

	public boolean unregisterPush() {
		String deviceUUId = AppUtils.getDeviceUniqueId(PlatformConfig.getContext());
		String packageName = PlatformConfig.getContext().getPackageName();
		// Sends the pushToken kept by the last registerPush call, so the platform can drop the
		// same registration.
		return PlatformApi.getInstance().unRegistPush(
				userName, pushToken, packageName,deviceUUId);
	}

	public boolean queryCloudFiles(String deviceId) {
		return CloudModule.getInstance().queryFiles(deviceId, token, userName);
	}

	public boolean checkAppVersion(String ups, String packageName) {
		return PlatformApi.getInstance().checkAppVersion(ups, packageName);
	}

	public boolean getDevPushStatus() {
		String deviceUUID = AppUtils.getDeviceUniqueId(PlatformConfig
				.getContext());
		String packageName = PlatformConfig.getContext().getPackageName();
		// The response is applied to each device's push flag by the getDevPushStatus case before
		// being broadcast.
		return PlatformApi.getInstance().getDevPushStatus(userName, deviceUUID, deviceUUID, packageName);
	}

	public boolean removeCloudFile(String orderNo) {
		return CloudModule.getInstance().removeFile(orderNo, token, userName);
	}

	public boolean addCloudShare(String deviceId, String type) {
		return CloudModule.getInstance().addShare(deviceId,token, userName, type);
	}

	public boolean getUserForceDev() {
		return PlatformApi.getInstance().getUserForceDev(userName);
	}

	public boolean clearCloudRecords(String orderNo) {
		return CloudModule.getInstance().clearRecords(orderNo, token, userName);
	}

	public boolean updateCloudPlan(String planId, String deviceId) {
		return CloudModule.getInstance().updatePlan(planId, deviceId, token, userName);
	}

	public boolean getSubDeviceList() {
		return PlatformApi.getInstance().getSubDeviceList(userName);
	}

	public boolean queryCloudQuota(String orderNo) {
		return CloudModule.getInstance().queryQuota(orderNo, token);
	}

	public boolean updateCloudAlarm(String orderNo, String payVersion) {
		return CloudModule.getInstance().updateAlarm(orderNo, token, userName, payVersion);
	}

	public boolean querySubscription(String orderNo) {
		return CloudModule.getInstance().querySubscription(orderNo, token, userName);
	}

	public boolean removeCloudAlert(String deviceId, String param2) {
		return CloudModule.getInstance().removeAlert(deviceId, token, param2);
	}

	public boolean changeSubscription(String orderNo) {
		return CloudModule.getInstance().changeSubscription(orderNo, token, userName);
	}

	public boolean setCloudAlert(String deviceId, String toDeviceId) {
		return CloudModule.getInstance().setAlert(deviceId,toDeviceId, token, userName);
	}

	public boolean removeSubscription(String orderNo) {
		return CloudModule.getInstance().removeSubscription(orderNo, token, userName);
	}

	public boolean deleteDeviceSensor(String deviceId, String sensorId) {
		return PlatformApi.getInstance().deleteDeviceSensor(deviceId, sensorId);
	}

	public boolean checkCloudStatus(String deviceId) {
		return CloudModule.getInstance().checkStatus(deviceId, token, userName);
	}

	public boolean getSceneTaskList(String uid, String deviceId) {
		return PlatformApi.getInstance().getSceneTaskList(uid, deviceId);
	}

	public boolean registerPush(String googleToken) {
		AppLogger.info("registPush","googleToken="+googleToken);
		// null becomes "". The value is kept so unregisterPush can later unregister the same
		// token.
		pushToken = TextUtils.isEmpty(googleToken) ? "" : googleToken;
		String uuid = AppUtils.getDeviceUniqueId(PlatformConfig.getContext());
		AppLogger.info("registPush","uuid="+uuid);
		String packageName = PlatformConfig.getContext().getPackageName();
		// The two language arguments are fixed to "chinese"; the push token is "" for users who
		// are not overseas.
		return PlatformApi.getInstance().registPush(userName, "chinese", "chinese", pushToken,uuid,packageName);
	}

	public boolean getDevSensorListForUser(String deviceId) {
		return PlatformApi.getInstance().getDevSensorListForUser(deviceId,userName);
	}

	public boolean getAllAreaInfo(String areaId) {
		return PlatformApi.getInstance().getAllAreaInfo(userName, areaId);
	}

	public boolean getDevSensorList(String deviceId) {
		// Setting userPrefix before sending lets the response handler pick the per-device
		// preferences file.
		userPrefix = deviceId;
		return PlatformApi.getInstance().getDevSensorList(deviceId);
	}

	// ---- requests of the screens that no method above sends

	public boolean checkDeviceRegister(String deviceId) {
		// Its response is not broadcast at once; onResponse delivers it on the main thread after
		// 500 ms.
		return PlatformApi.getInstance().checkDeviceRegister(userName, deviceId);
	}

	public boolean getSubDevListRecord(String deviceId) {
		return PlatformApi.getInstance().getSubDevListRecord(userName, deviceId);
	}

	public boolean getCloudstoreService(String deviceId) {
		return CloudModule.getInstance().getCloudstoreService(deviceId, token, userName);
	}

	public boolean createWeixinOrder(String orderNo, String payVersion) {
		return CloudModule.getInstance().createWeixinOrder(orderNo, payVersion, token, userName);
	}

	public boolean transferCloudService(String deviceId, String toDeviceId) {
		return CloudModule.getInstance().transferCloudService(deviceId, toDeviceId, token, userName);
	}

	public boolean fetchCloudSetMenu(String deviceId, String type) {
		return CloudModule.getInstance().getCloudSetMenuInfo(deviceId, type, token, userName);
	}

	/** Asks for the storage credentials of the device (the step after its plan). */
	public boolean getCloudOssInfo(String deviceId) {
		return CloudModule.getInstance().getCloudOssInfo(deviceId, token, userName);
	}

	public boolean queryCloudEvents(String deviceId, long startTime, long endTime) {
		// Same cloud call as queryRecentEvents; only the boolean flag differs, false here and true
		// there.
		return CloudModule.getInstance().getAlarmVideoEvents(deviceId, startTime, endTime, false, token, userName);
	}

	public boolean queryRecentEvents(String deviceId, long startTime, long endTime) {
		return CloudModule.getInstance().getAlarmVideoEvents(deviceId, startTime, endTime, true, token, userName);
	}

	public boolean queryPlayFiles(String deviceId, int streamType, long startTime, long endOrCount) {
		// The last argument is forwarded unchanged, whether the caller means an end time or a
		// count.
		return CloudModule.getInstance().getCloudStreamUrlList(deviceId, streamType, startTime, endOrCount, token, userName);
	}
}
