/*
 * Reads device attributes over the PM channel. doResquest lets the native call fill a scratch
 * DeviceAttr, and on code 0 copies it field by field into attr. Both result builders pass attr on
 * together with the code and command.
 */
package com.zaldefen.lan.response;

import com.zaldefen.lan.entity.DeviceAttr;
import com.zaldefen.lan.jni.LanSession;
import com.zaldefen.lan.result.BaseResult;
import com.zaldefen.lan.result.GetDevAttrResult;

public abstract class GetDevAttrResponse extends BaseResponse<GetDevAttrResult> {
	/**
	 * Set only when the native call returns 0. A failed run leaves the value from an earlier
	 * successful run in place, or null if there was none, and that value is what the failure
	 * result carries.
	 */
	protected DeviceAttr attr;

	public GetDevAttrResponse(LanSession session) {
		super(session, BaseResult.PlatCmd.getDevAttr);

	}

	@Override
	protected int doResquest(int channel) {
		// The native side fills a fresh object. Copying its strings with new String gives attr its
		// own String objects, while primitive fields are copied by value.
		DeviceAttr pstDevAttr = new DeviceAttr();
		int callBackResult = session.NativeGetDevAttr(channel, pstDevAttr);

		if (callBackResult == 0) {
			attr = new DeviceAttr();
			attr.devName = new String(pstDevAttr.devName);
			attr.devId = new String(pstDevAttr.devId);
			attr.wifiMac = new String(pstDevAttr.wifiMac);
			attr.lineMac = new String(pstDevAttr.lineMac);
			attr.devType = new String(pstDevAttr.devType);
			attr.fw = new String(pstDevAttr.fw);
			attr.hw = new String(pstDevAttr.hw);
			attr.allSafety = pstDevAttr.allSafety;
			attr.loopVideo = pstDevAttr.loopVideo;
			attr.wdr = pstDevAttr.wdr;
			attr.recordDuration = new String(pstDevAttr.recordDuration);
			attr.motion = pstDevAttr.motion;
			attr.noise = pstDevAttr.noise;
			attr.night = pstDevAttr.night;

			attr.alarmtone = pstDevAttr.alarmtone;
			attr.MotionSensitivity = pstDevAttr.MotionSensitivity;
			attr.AudioSensitivity = pstDevAttr.AudioSensitivity;

			attr.TemperatureAlarm = pstDevAttr.TemperatureAlarm;
			attr.Upperlimit = pstDevAttr.Upperlimit;
			attr.Lowerlimit = pstDevAttr.Lowerlimit;
			attr.tempType = pstDevAttr.tempType;

			attr.lowbatery = pstDevAttr.lowbatery;
			attr.PlayCradlesong = pstDevAttr.PlayCradlesong;

		}
		return callBackResult;
	}

	@Override
	protected GetDevAttrResult getSuccessData(int callBackResult) {
		GetDevAttrResult result = new GetDevAttrResult(cmd, callBackResult, attr);
		return result;
	}

	@Override
	protected GetDevAttrResult getFailedData(int callBackResult) {
		GetDevAttrResult result = new GetDevAttrResult(cmd, callBackResult, attr);
		return result;
	}

}
