/*
 * Wraps one device's native session behind JNI methods for connecting, streaming, talk, playback,
 * storage and device settings, most taking a channel number and returning an int. StreamCallBack
 * and EventCallBack forward incoming stream data and events to the two listeners given to the
 * constructor. A separate static, deprecated server connection keeps one shared status for all
 * sessions. connectServer moves that status from idle to start, SerEventCallBack sets it to end on
 * the Handler's thread, and closeServer returns it to idle, so the three calls only work in that
 * order.
 */
package com.obravia.platform.device.jni;

import android.os.Handler;

import com.obravia.platform.device.connection.DeviceConnection;
import com.obravia.platform.device.log.DevLog;

public class DevSession {
	
	/**
	 * Only written by ReleaseSession, which sets it to -1 after the native release.
	 */
	private long session; 
	private OnStreamCallback streamCallback;
	private OnEventCallback eventCallback;
	/**
	 * Per-session status that starts at STATUS_CONNECT_END (11).
	 */
	public int connectStatus = STATUS_CONNECT_END;
	/**
	 * Static, so one value is shared by every DevSession. Example cycle: 9 (idle) after
	 * connectServer becomes 10, after SerEventCallBack becomes 11, and after closeServer returns
	 * to 9.
	 */
	public static int severConnectStatus = DevSession.STATUS_CONNECT_IDLE;
	private String deviceID;
	public static final int STATUS_CONNECT_IDLE = 9;
	public static final int STATUS_CONNECT_START = 10;
	public static final int STATUS_CONNECT_END = 11;
	/**
	 * Created when the class is first initialized, using Handler's no-argument constructor. That
	 * constructor binds to the initializing thread's Looper and throws if the thread has none, so
	 * posted work runs on that thread.
	 */
	private static Handler handler = new Handler();
	
	/**
	 * Either callback may be null; the callback methods below check for null before forwarding.
	 */
	public DevSession(String deviceId , OnEventCallback eventCb, OnStreamCallback streamCb){
		this.deviceID =deviceId;
		this.eventCallback = eventCb;
		this.streamCallback = streamCb;
	}
	
	public static native int NativeSetTransportProType(int transporType, String p2pserverip );
	public static native int NativeInit();
	public static native int NativeUnInit();
	
	/**
	 * Static natives receive no instance, so they cannot reach one session's state; instance
	 * natives like this one are called on a particular DevSession.
	 */
	public native int NativeReleaseSession();
	public static native int NativeDebugEnable(boolean enable);
	public native int NativeConnect(String deviceId,String user, String pwd, int devType,int connMode, int initCode);
	public native int NativeCheckConnect();
	public native int NativeCloseConnect();

	
	public native int NativeOpenStream(int chn, String user, int channelNo, int streamType, int quality, int isTcp);
	public native int NativeCloseStream(int chn, int session,int istcp);
	public native int NativePasueRecvStream(int chn, int isStart);
	public native int NativeSetStreamQuailty(int chn,int quailty);
	public native int NativeGetStreamQuailty(int chn);

	public native int NativeGetCapability(int chn);
	public native int NativeSetVideoMode(int chn, int videoMode);
	public native int NativeGetDevInfo(int chn);
	public native int NativeSetClientType(int chn, int clientType);
	public native int NativeStartTalk(int chn);
	public native int NativeStopTalk(int chn);
	public native int NativeSendTalkData(int chn, byte[] buf, int len);
	public native int NativeCreateDevChn(int chn);
	public native int NativeGetDevChnNum();
	

	public native int NativeSetMotionDetect(int chn,int isEnable);
	public native int NativeGetMotionDetect(int chn);
	public native int NativeSetAudioDetect(int chn, int alarmLevel);
	public native int NativePtz(int chn ,int ptzCmd, int ptzStep);
	
    public native int NativeGetParam(int chn, int fourCc,String key);
    public native int NativeSetParam(int chn ,int fourCc, String keyValue);

	public native int NativeDeleteFile(int chn,  String pathFile);
	public native int NativeGetFileForMoth(int chn);
	public native int NativeGetFileForDay(int chn, int type, String UTCTime);
	public native int NativeDownloadFile(int chn, String fileName, String savePath);
	public native int NativeCancelDownloadFile(int chn);
	
    public native int NativeGetNvrRecFile(int chann, int beginYear, int beginMonth, int beginDay, int beginHour, int beginMin, int beginSec,
            int endYear, int endMonth, int endDay, int endHour, int endMin, int endSec, int type);
    public native int NativeRecStreamPlay(String pathFile, int isTcp);
    public native int NativeRecStreamCtrl(int handle, int playingProTime, int totalFrames);
    
    public native int NativeFormatSdCard(int chn);
    public native int NativeGetDevSdCardInfo(int chn);
    public native int NativeResetDevTime(int chn, int year, int date,int hour, int min, int sec, String timeZone, int m_timeStatus);
    public native int NativeGetTimeInfo(int chn);
    
    public native int NativeSetUpdate(int chn,String updateInfo, int channel);
    public native int NativeDevReset(int chn);
    
    public native int NativeSetLocalStoreCfg(int chn, int cycleType,int periodRecValue,  int SDcardEnable , String hddPassword);
    public native int NativeSetLocalStoreStop(int chn);
    
    public native int NativeGetPirDetect(int chn);
    public native int NativeSetPirDetect(int chn,int isEnable);
    
    public native int NativeSetLightTime(int chn,int begHour, int begMin);
    public native int NativeGetLightTime(int chn);
    public native int NativeSetLightSwitch(int chn,int isOn);
    
    public native int NativeSetTemperature(int chn,int tmpUint, int isEarlyWarning, double hightTmp,double tmpWarTemp);
    public native int NativeGetTemperature(int chn);
    public native int NativeCreateRecPlayChn(String filePath, int isTcp);
    public native int NativeDeleteRecPlayChn();
    
    public native int NativeSetRecord(int chn, int isRecord);

	public native int NativeSetDevWifiInfo(int chn, String Ssid, String password, int method, int isAP);
	
	public native int NativeGetDevWifiInfo(int chn);
	
	public native int NativeSendTalkFile(int chn, String filePath, int sendConstant);
	
	@Deprecated
	private static native int NativeConnServer(String strServerIp, int iServerPort);
	@Deprecated
	private static native int NativeCloseServer();
	


	/**
	 * 
	 * 通道对应的接受流回调
	 * 
	 * @param chn
	 * @param data
	 * @param dwSize
	 */
	public void StreamCallBack(int chn, byte[] data, int dwSize){
		// Logged through DevLog.error for every chunk, so output depends on DevLog.enabled.
		DevLog.error("JNI_DEV_D", "JAVA StreamCallBack, dataLen="+dwSize+",chn="+chn);
		// Without a stream listener the chunk is simply dropped.
		if(this.streamCallback != null) {
			this.streamCallback.onStreamCallback(chn,data, dwSize);
		}
    }
    	
	@Deprecated
	public static void SerEventCallBack(int channel, int eventType, int retVal){
		DeviceConnection.log("","SerEventCallBack,eventType="+eventType+",retVal="+retVal);
		// Posting moves the status change and the listener call onto the Handler's thread. The
		// status becomes END whatever eventType or retVal report.
		handler.post(new Runnable() {
			public void run() {
				severConnectStatus = STATUS_CONNECT_END;
				DevLog.error("DEV_JNI", "JAVA SerEventCallBack, channel="+channel+", eventType="+eventType+", retVal="+retVal +",isSeverConnecting="+severConnectStatus);
				// The listener is static and optional; with none set, only the status changes.
				if(null!=p2pServerEventCallback){
					p2pServerEventCallback.p2pServerEvent(eventType,retVal);
				}
			}
		});
	}
	
	public void EventCallBack(int channel, int eventType, int retVal, int connType, String szJson){
		DevLog.error("DEV_JNI", "JAVA EventCallBack, channel="+channel+", eventType="+eventType+", retVal="+retVal+", connType="+connType+", json="+szJson);
		// The boolean that onEventCallback returns is discarded here.
		if(null!=this.eventCallback){
			this.eventCallback.onEventCallback(channel, eventType, retVal, connType, szJson);
		}else{
			// With no event listener, the event is only logged, prefixed with this session's
			// device id.
			DeviceConnection.log("",this.deviceID+"NULL CALLBACK::"+"EventCallBack,eventType="+eventType+",retVal="+retVal);
		}
	}
	/**
	 * 	连接服务器，结果经SerEventCallBack返回
	 */
	@Deprecated
	public static void connectServer(String serverIp ,int serverPort){
		DeviceConnection.log("","Server_CONN::"+severConnectStatus+",start");
		// Acts only from IDLE, so a call while START or END just logs and returns.
		if(STATUS_CONNECT_IDLE == severConnectStatus){

			DeviceConnection.log("","Server_CONN::"+severConnectStatus+",EXE");
			// Set before the native call, so another connectServer during the attempt sees START
			// and does nothing.
			severConnectStatus = STATUS_CONNECT_START;
			NativeConnServer(serverIp,serverPort);
		}
		DeviceConnection.log("","Server_CONN::"+severConnectStatus+",end");
	}
	/**
	 * 	关闭服务器连接
	 */
	@Deprecated
	public static void closeServer(){
		DeviceConnection.log("","Server_CLOSE::"+severConnectStatus+",start");
		// Closes only once SerEventCallBack has set END; a call while still START or already IDLE
		// does nothing.
		if(STATUS_CONNECT_END == severConnectStatus){
			DeviceConnection.log("","Server_CLOSE::"+severConnectStatus+",EXE");
			NativeCloseServer();
			// Returning to IDLE lets the next connectServer run.
			severConnectStatus = STATUS_CONNECT_IDLE;
		}
		DeviceConnection.log("","Server_CLOSE::"+severConnectStatus+",end");
	}
	
	public void ReleaseSession(){
		// Native release comes first; the handle field is then set to -1.
		this.NativeReleaseSession();
		this.session = -1;
	}
	
	/**
	 * One listener for all sessions; each call to the setter replaces the previous one.
	 */
	private static P2pServerEventCallback p2pServerEventCallback = null;
	
	@Deprecated
	public static void setP2pServerEventCallback(P2pServerEventCallback callback){
		p2pServerEventCallback = callback;
	}

	public static interface P2pServerEventCallback{
		
		public abstract void p2pServerEvent(int eventType,int retVal);
	}
	
	public static interface OnStreamCallback {
		public abstract void onStreamCallback(int chn, byte[] streamData, int dataLen);
	}
	/**
	 * Implementers must provide both methods; in this class, EventCallBack calls only
	 * onEventCallback.
	 */
	public static interface OnEventCallback {
		public abstract boolean onEventCallback(int chn, int eventType, int retVal, int connType, String json);
		public abstract boolean onRecvCallBack(int chn,int nDataSize,String str,int nDataType);
	}
}
