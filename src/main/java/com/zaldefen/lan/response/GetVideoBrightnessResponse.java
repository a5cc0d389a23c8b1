/*
 * Reads video brightness over the PM channel, where a single native return value serves as both
 * the brightness and the status code.
 */
package com.zaldefen.lan.response;

import com.zaldefen.lan.jni.LanSession;
import com.zaldefen.lan.result.BaseResult;
import com.zaldefen.lan.result.GetVideoBrightnessResult;

public abstract class GetVideoBrightnessResponse extends BaseResponse<GetVideoBrightnessResult> {
	private int type;

	public GetVideoBrightnessResponse(LanSession session) {
		super(session, BaseResult.PlatCmd.getVideoBrightness);
	}

	@Override
	protected int doResquest(int channel) {
		// Any value of 0 or more counts as a brightness and maps to SUCCESS. A negative value is
		// passed on as the error code, and the failed result then reports a brightness of -1.
		type = session.NativeGetVideoBrightness(channel);
		if (type >= 0) {
			return BaseResult.ResultCode.SUCCESS;
		}
		return type;
	}

	@Override
	protected GetVideoBrightnessResult getSuccessData(int callBackResult) {
		return new GetVideoBrightnessResult(callBackResult, type);
	}

	@Override
	protected GetVideoBrightnessResult getFailedData(int callBackResult) {
		return new GetVideoBrightnessResult(callBackResult, -1);
	}

}
