/*
 * Reads the unbound device id from an unbind reply and exposes it through getDeviceId.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.UnbindSmartDeviceResponse;

/**
 * Class UnbindSmartDeviceResult.
 * <p>Description:解绑设备返回结果</p>
 *
 */
public class UnbindSmartDeviceResult extends ApiResult {
	
	protected String deviceId;
	
	public UnbindSmartDeviceResult(int eventType, int result, String json) {
		super(Command.unbindSmartDevice, eventType, result, json);
	}
	
	/**
	 * Null when the JSON parsed to nothing or had no body; the ResultCode is not consulted.
	 */
	public String getDeviceId() {
		return deviceId;
	}
	
	@Override
	protected void parseResponse(String response) {
		UnbindSmartDeviceResponse rsp = gson.fromJson(response, UnbindSmartDeviceResponse.class);
        if(rsp != null && rsp.Body != null) {
        	deviceId = rsp.Body.DeviceId;
        }
    }

}
