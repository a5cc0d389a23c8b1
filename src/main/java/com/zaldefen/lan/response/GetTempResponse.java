/*
 * Reads current temperature and humidity over the PM channel. On native code 0, the filled Temp is
 * copied into the temp field, and both result builders pass that field on. A failed run therefore
 * reports the previous reading, or null before the first success.
 */
package com.zaldefen.lan.response;

import com.zaldefen.lan.entity.Temp;
import com.zaldefen.lan.jni.LanSession;
import com.zaldefen.lan.result.BaseResult;
import com.zaldefen.lan.result.GetTempResult;

public abstract class GetTempResponse extends BaseResponse<GetTempResult> {
	private Temp temp;

	public GetTempResponse(LanSession session) {
		super(session, BaseResult.PlatCmd.getTemp);
	}

	@Override
	protected int doResquest(int channel) {
		Temp pTemp = new Temp();
		int callBackResult = session.NativeGetTemp(channel, pTemp);
		if(callBackResult==0){
			this.temp=new Temp();
			this.temp.curHum=new String(pTemp.curHum);
			this.temp.curTemp=new String(pTemp.curTemp);
			this.temp.curtime=pTemp.curtime;
			this.temp.tempType=pTemp.tempType;
		}
		return callBackResult;
	}

	@Override
	protected GetTempResult getSuccessData(int callBackResult) {
		return new GetTempResult(callBackResult, temp);
	}

	@Override
	protected GetTempResult getFailedData(int callBackResult) {
		return new GetTempResult(callBackResult, temp);
	}

}
