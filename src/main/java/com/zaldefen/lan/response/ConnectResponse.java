/*
 * Connects by opening the AM channel and nothing more. doResquest reports 0 for a valid channel id
 * and -1 otherwise, and both outcomes become a plain BaseResult carrying that code.
 */
package com.zaldefen.lan.response;

import com.zaldefen.lan.jni.LanSession;
import com.zaldefen.lan.result.BaseResult;

public abstract class ConnectResponse extends BaseResponse<BaseResult> {

	public ConnectResponse(LanSession session) {
		super(session, AM_CHANNEL, BaseResult.PlatCmd.connect);
	}

	@Override
	protected int doResquest(int channel) {
		if (channel >= 0) {
			return 0;
		}
		return -1;
	}

	@Override
	protected BaseResult getSuccessData(int callBackResult) {
		return new BaseResult(cmd, callBackResult);
	}

	@Override
	protected BaseResult getFailedData(int callBackResult) {
		return new BaseResult(cmd, callBackResult);
	}
}
