/*
 * Wraps a native library for talking to devices on a LAN. Static native methods search for devices
 * and set up the library, while instance native methods act on a numbered channel. Subclasses
 * supply streamCallback and eventCallback. StreamCallback and MsgCallback take raw frame and event
 * arguments and pass them to those two methods. PM and AM channel ids are created lazily from the
 * stored address and credentials, cached in fields where -1 means none, and destroyed by the
 * release methods.
 */
package com.zaldefen.lan.jni;

import android.util.Log;

import com.zaldefen.lan.LanDevice;
import com.zaldefen.lan.contact.AvType;
import com.zaldefen.lan.entity.AvFrame;
import com.zaldefen.lan.entity.DataCarrier;
import com.zaldefen.lan.entity.DeviceAttr;
import com.zaldefen.lan.entity.DownloadInfo;
import com.zaldefen.lan.entity.FileDay;
import com.zaldefen.lan.entity.FileMonth;
import com.zaldefen.lan.entity.ImageColor;
import com.zaldefen.lan.entity.Temp;
import com.zaldefen.lan.entity.VideoResolutionInfo;
import com.zaldefen.lan.entity.WifiInfo;

import java.util.List;

public abstract class LanSession {
	/**
	 * Zero means there is no native session. releaseSession calls NativeRelease only while this is
	 * non-zero.
	 */
	private long session = 0;
	protected String addr;
	protected int port;
	protected String deviceId;
	protected String userName, password;
	/**
	 * -1 means no PM channel is open. checkPmChannel fills this in, and releasePmChannel resets it
	 * to -1.
	 */
	protected int pmChannel = -1;
	/**
	 * Holds the id returned by NativeAMCreateChannel, with -1 meaning none. It follows the same
	 * lifecycle as pmChannel, through checkAmChannel and releaseAmChannel.
	 */
	protected int avChannel = -1;

	public static native int NativeLanSearchDevice(String addr, int port);

	public static native void LanGetDeviceBySearch(int index, LanDevice device);

	public static native int NativeInit(boolean isDug);

	public static native int NativeUninit();

	public static native int NativeSetDebugEnable(boolean isDug);

	public native int NativeRelease();

	protected native int NativeAMCreateChannel(String lpszDevIP, int dwPort, String strDevId, String lpszUser, String lpszPwd);

	protected native int NativeAMDestroyChannel(int channel);

	protected native int NativePMCreateChannel(String lpszDevIP, int dwPort, String strDevId, String lpszUser, String lpszPwd);

	protected native int NativePMDestroyChannel(int channel);

	public native int NativeTransmit(int channel, String strJson, DataCarrier dataCarrier);

	public native int NativeSendSpeakData(int channel, byte[] uiSize, int dwSize);

	public native int NativeStartSpeak(int channel);

	public native int NativeStopSpeak(int channel);

	public native int NativeAMOpenVideoStream(int channel);

	public native int NativeAMCloseVideoStream(int channel);

	public native int NativeAMOpenAudioStream(int channel);

	public native int NativeAMCloseAudioStream(int channel);

	public native int NativeStartDownloadVideo(int channel, DownloadInfo onStartDownloadVideo);

	public native int NativeStopDownloadVideo(int channel, DownloadInfo onStopDownloadVideo);

	public native int NativeSetPTZ(int channel, int user_case);

	public native int NativeDeleteFile(int channel, String lpFileName);

	public native int NativeGetNoiseLevel(int channel);

	public native int NativeSetNoiseLevel(int channel, int propertyAlarm);

	public native int NativeAMSwitchHdBd(int channel, int user_case);

	public native int NativeSetDefaultAlarmRing(int channel, int tone);

	public native int NativeGetWorkEnvironment(int channel);

	public native int NativeSetWorkEnvironment(int channel, int user_case);

	public native int NativeGetWifiList(int channel, List<WifiInfo> vDwWifiInfo);

	public native int NativeSetWifiInfo(int channel, WifiInfo pwifiInfo, int uiWorkType);

	public native int NativeGetTemp(int channel, Temp pTemp);

	public native int NativeGetImageColor(int channel, ImageColor pStColor);

	public native int NativeSetImageColor(int channel, ImageColor pStColor);

	public native int NativeSetElectricitySwitch(int channel, int id);

	public native int NativeSetTempSwitch(int channel, int id, int minValue, String maxValue, String minValue2);

	public native int NativeResetFactory(int channel);

	public native int NativeSetMotionSwitch(int channel, int id, int sel);

	public native int NativeSetAudioSwitch(int channel, int id, int sel);

	public native int NativeGetVideoResolutionInfo(int channel, VideoResolutionInfo mainVideoReslution, VideoResolutionInfo subVideoResolution);

	public native int NativeSetVideoResolutionInfo(int channel, VideoResolutionInfo mainVideoReslution, VideoResolutionInfo slaveVideoReslution);

	public native int NativeGetVideoBrightness(int channel);

	public native int NativeSetVideoBrightness(int channel, int brightness);

	public native int NativeCtrlCurAlarmRing(int channel, int num);

	public native int NativeGetVideoListForDay(int channel, String day, int beginTime, List<FileDay> lpdwFileDayList);

	public native int NativeGetVideoListForMonth(int channel, String month, List<FileMonth> lpdwFileTypeList);

	public native String NativeQueryDayLog(int channel, String lpMonth);

	public native int NativeGetRtspSwitchStatus(int channel);

	public native int NativeSetRtspSwitchStatus(int channel, int pRtspSwStatus);

	public native int NativeGetDevAttr(int channel, DeviceAttr pstDevAttr);

	public abstract void streamCallback(AvFrame frame);

	public abstract void eventCallback(int wEventType, int wLen, String bytVal);

	/**
	 * Turns raw native arguments into an AvFrame. An nIFrame of 1 becomes true and anything else
	 * false. An nAVType of 1 becomes VIDEO and any other value AUDIO, so a type of 2 is also
	 * treated as audio.
	 */
	public void StreamCallback(int nIFrame, int nAVType, int dwSize, int dwFrameRate, int dwTimeStamp, int gsVideoCap, int gsReserved, byte[] data, int dataLen) {
		AvFrame frame = new AvFrame();
		Log.d("back", nIFrame + "_" + nAVType);
		frame.nIFrame = (nIFrame == 1);
		frame.nAVType = (nAVType == 1 ? AvType.VIDEO : AvType.AUDIO);
		// The frame gets its own copy of the whole data array, sized by data.length rather than
		// dataLen, so later changes to the caller's buffer do not reach it.
		frame.data = new byte[data.length];
		System.arraycopy(data, 0, frame.data, 0, frame.data.length);
		frame.dataLen = dataLen;
		frame.dwSize = dwSize;
		frame.dwFrameRate = dwFrameRate;
		frame.dwTimeStamp = dwTimeStamp;
		frame.gsVideoCap = gsVideoCap;
		frame.gsReserved = gsReserved;
		// Local wall-clock time of receipt in milliseconds, kept apart from the device's
		// dwTimeStamp.
		frame.lanTimeStamp = System.currentTimeMillis();
		this.streamCallback(frame);
	}

	public void MsgCallback(int wEventType, int wLen, String bytVal) {
		this.eventCallback(wEventType, wLen, bytVal);
	}

	/**
	 * Synchronized so that concurrent requests share one PM channel instead of each creating its
	 * own. A cached id of 0 or more is returned without a native call. Otherwise the native create
	 * result is stored and returned, and a negative result is stored too, so the next call tries
	 * again. For example, if the first create returns 3, later calls return 3 directly.
	 */
	public synchronized int checkPmChannel() {
		if (pmChannel >= 0) {
			return pmChannel;
		}
		pmChannel = NativePMCreateChannel(addr, port, deviceId, userName, password);
		return pmChannel;
	}

	/**
	 * Same lazy creation and caching as checkPmChannel, but for the AV channel used by AM
	 * requests.
	 */
	public synchronized int checkAmChannel() {
		if (avChannel >= 0) {
			return avChannel;
		}
		avChannel = NativeAMCreateChannel(addr, port, deviceId, userName, password);
		return avChannel;
	}

	/**
	 * Resets session to zero after releasing, so a second call does nothing.
	 */
	public void releaseSession() {
		if (session != 0) {
			NativeRelease();
			session = 0;
		}
	}

	/**
	 * Destroys the PM channel once and resets the id to -1. Because of that reset, a later
	 * checkPmChannel creates a fresh channel and a repeated release does nothing.
	 */
	public void releasePmChannel() {
		if (pmChannel >= 0) {
			NativePMDestroyChannel(pmChannel);
			pmChannel = -1;
		}
	}

	/**
	 * Same as releasePmChannel, but for the AV channel.
	 */
	public void releaseAmChannel() {
		if (avChannel >= 0) {
			NativeAMDestroyChannel(avChannel);
			avChannel = -1;
		}
	}

	/**
	 * Only stores the connection details. No native channel exists until checkPmChannel or
	 * checkAmChannel is first called.
	 */
	public LanSession(String addr, int port, String deviceId, String userName, String password) {
		this.addr = addr;
		this.port = port;
		this.deviceId = deviceId;
		this.userName = userName;
		this.password = password;
	}
}
