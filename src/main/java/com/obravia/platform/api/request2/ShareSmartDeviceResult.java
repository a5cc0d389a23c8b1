/*
 * Takes the shared device id from the share reply, which is parsed with the same response class as
 * a bind reply.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.BindSmartDeviceResponse;

/**
 * Class ShareSmartDeviceResult.
 * <p>Description: 分享设备返回结果</p>
 *
 */
public class ShareSmartDeviceResult extends ApiResult {
	
	protected String deviceId;
	
	public ShareSmartDeviceResult(int eventType, int result, String json) {
		super(Command.shareSmartDevice, eventType, result, json);
	}
	
	@Override
	protected void parseResponse(String response) {
		BindSmartDeviceResponse rsp = gson.fromJson(response, BindSmartDeviceResponse.class);
        // Any ResultCode is accepted as long as a body is present.
        if(rsp != null && rsp.Body != null) {
        	deviceId = rsp.Body.DeviceId;
        }
    }

}
