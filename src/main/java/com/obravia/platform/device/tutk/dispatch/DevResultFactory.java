/*
 * Turns a numeric event code from the device layer into the matching result object. create
 * switches on eventType. Codes that carry a payload get a dedicated subclass, whose constructor
 * parses the JSON through DevResult's parserJson hook. Codes that only report success or failure
 * get a plain DevResult tagged with a DevCmd constant. conType is used only for connection events,
 * and a code with no case yields null.
 */
package com.obravia.platform.device.tutk.dispatch;

import com.obravia.platform.device.result.ConnectResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.DevResult.DevCmd;
import com.obravia.platform.device.result.DownloadResult;
import com.obravia.platform.device.result.GetDevChnNumResult;
import com.obravia.platform.device.result.GetLightStateResult;
import com.obravia.platform.device.result.GetNvrRecFileResult;
import com.obravia.platform.device.result.RecStreamCtrlResult;
import com.obravia.platform.device.result.SetLocalStoreCfgResult;
import com.obravia.platform.device.result.UploadResult;
import com.obravia.platform.device.tutk.result.TutkFormatDevSdResult;
import com.obravia.platform.device.tutk.result.TutkGetAlarmResult;
import com.obravia.platform.device.tutk.result.TutkGetDevCapabilityResult;
import com.obravia.platform.device.tutk.result.TutkGetDevParamInfoResult;
import com.obravia.platform.device.tutk.result.TutkGetDevSdInfoResult;
import com.obravia.platform.device.tutk.result.TutkGetFileForDayResult;
import com.obravia.platform.device.tutk.result.TutkGetFileForMonthResult;
import com.obravia.platform.device.tutk.result.TutkGetTempResult;
import com.obravia.platform.device.tutk.result.TutkGetTimeInfoResult;
import com.obravia.platform.device.tutk.result.TutkGetVideoQuailtyResult;
import com.obravia.platform.device.tutk.result.TutkGetWifiInfoResult;
import com.obravia.platform.device.tutk.result.TutkResetDevTimeResult;
import com.obravia.platform.device.tutk.result.TutkSetAudioDetectResult;
import com.obravia.platform.device.tutk.result.TutkSetMotionDetectResult;
import com.obravia.platform.device.tutk.result.TutkSetPirDetectResult;
import com.obravia.platform.device.tutk.result.TutkSetRecordResult;
import com.obravia.platform.device.tutk.result.TutkSetTemperatureResult;
import com.obravia.platform.device.tutk.result.TutkSetUpdateResult;
import com.obravia.platform.device.tutk.result.TutkSetVideoModeResult;
import com.obravia.platform.device.tutk.result.TutkSetWifiInfoResult;

public class DevResultFactory {

	/**
	 * Callers must handle null: any code that is not listed, for example 17 or 103, leaves dr
	 * unset. Parsing happens while the object is built here, so once create returns, the subclass
	 * getters already hold their decoded values.
	 */
	public static DevResult create(int channel, int eventType, int responseCode, int conType, String json){
		DevResult dr = null;
		
		switch(eventType){
		// Codes 0, 1 and 11 all become a ConnectResult. It keeps the code itself as the initial
		// connection status and turns conType into a ConnType through ConnType.fromCode.
		case 0:
		case 1:
		case 11:
			dr = new ConnectResult(channel, eventType, responseCode, conType, json);
			break;
		// Plain DevResult cases carry no parsed data. Callers can tell them apart only through
		// getDevCmd and getResponseCode, so the DevCmd chosen here is the only thing that
		// identifies the command.
		case 2:
			dr = new DevResult(channel, DevCmd.startVideo, eventType, responseCode, json);
			break;
		case 3:
			dr = new DevResult(channel, DevCmd.stopVideo, eventType, responseCode, json);
			break;
		case 7:
			dr = new DevResult(channel, DevCmd.setStreamQuality, eventType, responseCode, json);
			break;
		case 9:
			dr = new DevResult(channel, DevCmd.startTalk, eventType, responseCode, json);
			break;
		case 10:
			dr = new DevResult(channel, DevCmd.sendSpeakFile, eventType, responseCode, json);
			break;
		// The cases are not in numeric order; a switch matches by value, so their order has no
		// effect.
		case 8:
			dr = new DevResult(channel, DevCmd.deleteFileFromDev, eventType, responseCode, json);
			break;
		case 13:
			dr = new DevResult(channel, DevCmd.createRecPlayChn, eventType, responseCode, json);
			break;
		case 12:
			dr = new GetDevChnNumResult(channel, eventType, responseCode, json);
			break;
		case 14:
			dr = new RecStreamCtrlResult(channel, eventType, responseCode, json);
			break;
		case 15:
			dr = new GetLightStateResult(channel, eventType, responseCode, json);
			break;
		case 105:
			dr = new DevResult(channel, DevCmd.ptz, eventType, responseCode, json);
			break;
		case 106:
			dr = new TutkGetVideoQuailtyResult(channel, eventType, responseCode, json);
			break;
		// 0x65 and 0x66 are 101 and 102 in decimal. Java rejects duplicate case labels, so no
		// decimal case may reuse those values.
		case 0x65:
			dr = new TutkGetDevCapabilityResult(channel, eventType, responseCode, json);
			break;
		case 0x66:
			dr = new TutkGetDevParamInfoResult(channel, eventType, responseCode, json);
			break;
		case 117:
			dr = new TutkGetFileForMonthResult(channel, eventType, responseCode, json);
			break;
		case 118:
			dr = new TutkGetFileForDayResult(channel, eventType, responseCode, json);
			break;
		case 123:
			dr = new TutkSetWifiInfoResult(channel, eventType, responseCode, json);
			break;
		case 124:
			dr = new TutkGetTempResult(channel, eventType, responseCode, json);
			break;
		case 125:
			dr = new TutkSetTemperatureResult(channel, eventType, responseCode, json);
			break;
		case 126:
			dr = new TutkGetTimeInfoResult(channel, eventType, responseCode, json);
			break;
		case 127:
			dr = new TutkResetDevTimeResult(channel, eventType, responseCode, json);
			break;
		case 128:
			dr = new TutkSetUpdateResult(channel, eventType, responseCode, json);
			break;
		case 129:
			dr = new DevResult(channel, DevCmd.setLightSwitch, eventType, responseCode, json);
			break;
		case 131:
			dr = new DevResult(channel, DevCmd.setLightTime, eventType, responseCode, json);
			break;
		case 132:
			dr = new DevResult(channel, DevCmd.devReset, eventType, responseCode, json);
			break;
		case 100:
			dr = new TutkGetAlarmResult(channel, eventType, responseCode, json);
			break;
		case 107:
			dr = new TutkSetRecordResult(channel, eventType, responseCode, json);
			break;
		case 109:
			dr = new TutkSetVideoModeResult(channel, eventType, responseCode, json);
			break;
		case 111:
			dr = new TutkSetMotionDetectResult(channel, eventType, responseCode, json);
			break;
		case 119:
			// Code 119 is parsed only when responseCode is 0; otherwise getNvrRecFile returns
			// null.
			dr = new GetNvrRecFileResult(channel, eventType, responseCode, json);
			break;
		case 120:
			dr = new TutkGetDevSdInfoResult(channel, eventType, responseCode, json);
			break;
		case 121:
			dr = new TutkFormatDevSdResult(channel, eventType, responseCode, json);
			break;
		case 122:
			dr = new TutkGetWifiInfoResult(channel, eventType, responseCode, json);
			break;
		case 135:
			dr = new SetLocalStoreCfgResult(channel, eventType, responseCode, json);
			break;
		case 16:
			dr = new UploadResult(channel, eventType, responseCode, json);
			break;
		// Codes 4, 5 and 6 share one DownloadResult, which receives the code itself, so it stays
		// readable through getEventType.
		case 4:
		case 5:
		case 6:
			dr = new DownloadResult(channel,eventType,responseCode,json);
			break;
		case 114:
			dr = new TutkSetAudioDetectResult(channel, eventType, responseCode, json);
			break;
		case 113:
			dr = new TutkSetPirDetectResult(channel, eventType, responseCode, json);
			break;
			
		}		
		// Null when eventType matched no case.
		return dr;
	}
	
}
