/*
 * Carries the outcome of one device command: the channel, the command constant, the event code,
 * the response code and the raw JSON reply. The constructor stores these, creates a Gson instance
 * and then calls parserJson. A subclass decodes its own payload during construction by overriding
 * that hook; the base hook does nothing. DevCmd names the commands a result can answer.
 */
package com.obravia.platform.device.result;

import com.google.gson.Gson;

/**
 * <p>设备操作结果</p>
 * 
 */
public class DevResult {
	/**
	 * Each result carries one of these constants. Subclasses fix theirs in their own constructor,
	 * and DevResultFactory chooses one for the plain DevResult objects it builds from an event
	 * code.
	 */
	public static enum DevCmd{
		connect, 
		closeConnect, 
		release,
		
		startVideo,
		startNvrVideo,
		stopVideo,
		stopNvrVideo,
		
		startAudio,
		stopAudio,
		
		startTalk,
		sendSpeakFile,
		sendTalkData,
		stopTalk,
		
		startRecPlay,
		
		getStreamQuailty,
		setStreamQuality,
		
		ptz,
		getDevCapability,
		getDevTemperature,
		setDevTemperature,
		
		modifyStreamPsw,
		setStreamPsw,
		getStreamPsw,
		setClientType,
		
		upload,
		download,
		cancelDownloadFile,
		getFileForMonth,
		getFileForDay,
		deleteFileFromDev,
		
		getDevParamInfo,
		setDevRecord,
		setVideoMode,
		getTimeInfo,
		resetDevTime,
		setWifiInfo,
		getWifiInfo,
		getDevSdInfo,
		formatDevSdCard,
		
		getMotionDetect,
		setMotionDetect,
		setPirDetect,
		getAudioDetect,
		setAudioDetect,
		setUpdate,
		cancelUpdate,
		getDevSwitch,
		getAlarm,
		getDevInfo,
		
		setLightSwitch,
		startDevRing,
		stopDevRing,
		getDevRing,
		setDevRing,
		getLightTime,
		setLightTime,
		devReset,
		getLightState,
		setDevSwitch,
		setDevMicSwitch,
		setDevLedSwitch,
		setDevNightSwitch,
		getDevNightSwitch,
		setDevNtscPal,
		getDevWifiList,
		setLightTimeInfo,
		getLightTimeInfo,
		
		createDevChn,
		getDevChnNum,
		createRecPlayChn,
		closeRecPlayChn,
		recStreamCtrl,
		getNvrRecFile,
		getDevRecordDuration,
		setDevRecordDuration,
		
		getBatteryLevel,
		getNetlinkSignal,
		checkDoorCamStatus,
		
		setHumidity,
		getHumidity,
		setDevWbgt,
		getDevWbgt,
		getTempHumWbgt,
		setTempHumWbgt,
		
		getAllRecordList,
		getAllAlarmList,
		getRefreshRecordList,
		getRefreshAlarmRecordList,
		setLocalStoreCfg,
		setLocalStoreStop,
		getRefreshOldestTime,
		
		setManualFeed,
		getManualFeed,
		getFeedRemain,
		setAutoFeedPlan,
		getAutoFeedPlan,
		setBowlSetting,
		getBowlSetting,
		setDeductWeight,
		setFeedCalibration,
		setBowlSwitch,
		
		addNewIotSensor,
		deleteIotSensor,
		setIotSensorState,
		getIotSensorState,
		
		setPrepareNewIotSensor,
		setCheckNewIotSensor,
		
		pairIotStrobeSiren,
		stopIotStrobeSiren,
		setIotStrobeSirenState,
		getIotStrobeSirenState,
		stopIotSensorAlarm,

		setTlightSwitch,
		getTlightSwitch,
		getTlightStatus,
		
		setVoiceOperatedSwitch,
		getVoiceOperatedSwitch,
		
		setTlightTime,
		getTlightTime,
		
		setProjectionLight,
		
		iotGetState,
		iotSetSwitch,
		iotSetTimeing,
		iotGetTimeing,
		iotSetCountDown,
		iotGetTimeingTotal,
		iotGetCountdown,
		iotSetReset,
		iotDelTimeing,
		iotValidTimeing,
		iotDelCountdown,

		setDeleteAllSensor,

		getStreamBitRateLevel,
		setStreamBitRateLevel,

		setChannelPirdetect,
		getChannelPirdetect,
		setDoorbellRingRemind,
		setDoorbellLedRemind,
		getSubDeviceInfo,
		setGatewayVolume,
		getGatewayVolume,
		addSubDeviceSuccessfulMsg,
		deleteSubDeviceSuccessfulMsg

	}
	
	protected int channel;
	protected DevCmd platCmd;
	protected int responseCode;
	/**
	 * The numeric event code this result was created for. The factory switches on it, and
	 * ConnectResult also copies it as its initial connection status.
	 */
	protected int eventType;
	protected String mJson;
	/**
	 * Created per instance before parserJson runs, so overrides can use it to decode the reply.
	 */
	protected Gson gson;
	
	/**
	 * <p>构造函数</p>
	 * @param channel 通道号
	 * @param platCmd 平台命令
	 * @param eventType 事件ID
	 * @param responseCode 响应码
	 * @param json 服务器返回JSON
	 */
	public DevResult(int channel, DevCmd platCmd, int eventType, int responseCode, String json) {
		this.channel = channel;
		this.platCmd = platCmd;
		this.responseCode = responseCode;
		this.eventType = eventType;
		mJson = json;
		// These two steps must stay last and in this order, because parserJson may read
		// responseCode and gson. The hook runs before the subclass constructor body and its field
		// initializers. A field that an override sets must therefore have no initializer, which
		// would overwrite it, and a value that a subclass constructor assigns afterwards, as
		// ConnectResult does, is not yet available to the override.
		gson = new Gson();
		parserJson(json);
	}
	
	protected void parserJson(String json){
	}
	
	public int getChannel(){
		return channel;
	}
	
	/**
	 * <p>获取平台命令</p>
	 * 
	 * @return 平台命令
	 */
	public DevCmd getDevCmd(){
		return platCmd;
	}
	
	public int getEventType() {
		return eventType;
	}
	
	/**
	 * <p>获取响应码</p>
	 * 
	 * @return 响应码
	 */
	public int getResponseCode(){
		return responseCode;
	}

	@Override
	public String toString() {
		return "DevResult [platCmd=" + platCmd + ", responseCode=" + responseCode + ", mJson=" + mJson + ", eventType=" + eventType + "]";
	}

}
