/*
 * Reads the device id from the reply to unbinding a shared device, using the same response class
 * as an ordinary unbind.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.UnbindSmartDeviceResponse;

/**
 * Class UnbindSharedSmartDeviceResult.
 * <p>Description:解绑被分享的设备返回结果 </p>
 *
 */
public class UnbindSharedSmartDeviceResult extends ApiResult {

	protected String deviceId;
	
	public UnbindSharedSmartDeviceResult(int eventType, int result, String json) {
		super(Command.unbindSharedSmartDevice, eventType, result, json);
	}

	@Override
	protected void parseResponse(String response) {
		UnbindSmartDeviceResponse rsp = gson.fromJson(response, UnbindSmartDeviceResponse.class);
        // There is no ResultCode check; a missing body leaves deviceId null.
        if(rsp != null && rsp.Body != null) {
        	deviceId = rsp.Body.DeviceId;
        }
    }
}
