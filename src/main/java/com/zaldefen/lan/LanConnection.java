/*
 * Talks to one LAN device through the LanSession base: a static search lists the devices the
 * native layer found, and per-device requests open or close the audio and video streams, switch
 * picture quality or send Wi-Fi settings. Every request except setDeviceWifiSyn goes onto one
 * single-thread executor, so requests run in the order queued and release runs after any already
 * waiting. Request results are only logged. Frames reaching streamCallback go to every callback
 * registered through startVideo.
 */
package com.zaldefen.lan;

import android.util.Log;

import com.zaldefen.lan.callback.OnAvFrameCallback;
import com.zaldefen.lan.entity.AvFrame;
import com.zaldefen.lan.entity.WifiInfo;
import com.zaldefen.lan.jni.LanSession;
import com.zaldefen.lan.response.BaseResponse;
import com.zaldefen.lan.result.BaseResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 局域网设备连接：搜索设备，开关音视频流，设置WiFi。请求在连接自己的线程上依次执行。
 */
public class LanConnection extends LanSession {
	private static final String TAG = "LanConnection";
	/** 搜索请求发往的地址和端口 (setting: lan.search.addr, default this machine) */
	public static String searchAddr = System.getProperty("lan.search.addr", "127.0.0.1");
	public static int searchPort = 8300;

	/**
	 * Copy-on-write, so streamCallback iterates a snapshot while other threads add or remove
	 * callbacks.
	 */
	private final List<OnAvFrameCallback> frameCallbacks = new CopyOnWriteArrayList<>();
	/**
	 * Never shut down, so requests queued after release still run.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	public LanConnection(String addr, int port, String deviceId, String userName, String password) {
		super(addr, port, deviceId, userName, password);
	}

	/**
	 * Asks again every 100 ms until devices answer or timeoutMs has passed. devType null keeps
	 * every model; otherwise only devices whose type contains it.
	 */
	public static List<LanDevice> searchLanDevice(String devType, int timeoutMs) {
		// One search is sent at once, then repeated every 100 ms while it reports 0 or less; with
		// timeoutMs 300 that gives about three more tries. Interruption returns null, and a count
		// still 0 or less returns an empty list.
		long deadline = System.currentTimeMillis() + timeoutMs;
		int count = NativeLanSearchDevice(searchAddr, searchPort);
		while (count <= 0 && System.currentTimeMillis() < deadline) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return null;
			}
			count = NativeLanSearchDevice(searchAddr, searchPort);
		}
		List<LanDevice> devices = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			LanDevice device = new LanDevice();
			// Each index is filled into a fresh LanDevice first; the type filter then matches by
			// substring.
			LanGetDeviceBySearch(i, device);
			if (devType == null || (device.szDeviceType != null && device.szDeviceType.contains(devType))) {
				devices.add(device);
			}
		}
		return devices;
	}

	public void startVideo(OnAvFrameCallback callback) {
		// A duplicate or null callback is not added, yet the open request is still sent.
		if (callback != null && !frameCallbacks.contains(callback)) {
			frameCallbacks.add(callback);
		}
		request(BaseResult.PlatCmd.startVideo, BaseResponse.AM_CHANNEL, ch -> {
			int ret = NativeAMOpenVideoStream(ch);
			// Audio opens only when the video open returned 0; otherwise that video code becomes
			// the result.
			return ret == 0 ? NativeAMOpenAudioStream(ch) : ret;
		});
	}

	public void stopVideo(OnAvFrameCallback callback) {
		frameCallbacks.remove(callback);
		// The close is sent whenever avChannel is 0 or more, even if other callbacks remain
		// registered.
		if (avChannel >= 0) {
			request(BaseResult.PlatCmd.stopVideo, BaseResponse.AM_CHANNEL, ch -> {
				// The audio close result is dropped; only the video close code counts.
				NativeAMCloseAudioStream(ch);
				return NativeAMCloseVideoStream(ch);
			});
		}
	}

	/** quality: 0 高清 1 标清 */
	public void setVideoQuality(int quality) {
		request(BaseResult.PlatCmd.setVideoQuality, BaseResponse.AM_CHANNEL, ch -> NativeAMSwitchHdBd(ch, quality));
	}

	public void setDeviceWifi(String ssid, String password, int workType) {
		request(BaseResult.PlatCmd.setDeviceWifi, BaseResponse.PM_CHANNEL, ch -> NativeSetWifiInfo(ch, wifiInfo(ssid, password), workType));
	}

	/**
	 * Runs on the caller's thread and tells whether the device took the Wi-Fi settings.
	 */
	public boolean setDeviceWifiSyn(String ssid, String password, int workType) {
		// Runs outside the executor, so it does not wait for queued requests; a negative channel
		// gives false without sending anything.
		int ch = checkPmChannel();
		return ch >= 0 && NativeSetWifiInfo(ch, wifiInfo(ssid, password), workType) == BaseResult.ResultCode.SUCCESS;
	}

	/** 关闭通道并释放会话；之后的请求会重新建立通道 */
	public void release() {
		// Clearing first stops frame delivery at once; the queued steps then release the AM
		// channel, the PM channel and the session, in that order.
		frameCallbacks.clear();
		executor.execute(() -> {
			releaseAmChannel();
			releasePmChannel();
			releaseSession();
		});
	}

	private static WifiInfo wifiInfo(String ssid, String password) {
		WifiInfo info = new WifiInfo();
		info.ssid = ssid;
		info.password = password;
		return info;
	}

	private interface Request {
		/**
		 * Sends one command on the channel it is given and returns the native code.
		 */
		int send(int channel);
	}

	private void request(BaseResult.PlatCmd cmd, int channelType, Request req) {
		// Success and failure both build a BaseResult of cmd and the code, and onResponseResult
		// only logs it, so callers learn no outcome.
		executor.execute(new BaseResponse<BaseResult>(this, channelType, cmd) {
			@Override
			protected int doResquest(int channel) {
				return req.send(channel);
			}

			@Override
			protected BaseResult getSuccessData(int callBackResult) {
				return new BaseResult(cmd, callBackResult);
			}

			@Override
			protected BaseResult getFailedData(int callBackResult) {
				return new BaseResult(cmd, callBackResult);
			}

			@Override
			public void onResponseResult(BaseResult obj) {
				Log.d(TAG, deviceId + " " + obj);
			}
		});
	}

	@Override
	public void streamCallback(AvFrame frame) {
		for (OnAvFrameCallback callback : frameCallbacks) {
			callback.onAvFrame(frame);
		}
	}

	@Override
	public void eventCallback(int wEventType, int wLen, String bytVal) {
		Log.d(TAG, deviceId + " event " + wEventType + ": " + bytVal);
	}
}
