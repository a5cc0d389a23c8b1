/*
 * Extracts the bound device id from a bind reply whenever the reply has a body, whatever its
 * ResultCode.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.BindSmartDeviceResponse;

/**
 * Class BindSmartDeviceResult.
 * <p>Description: 绑定设备返回结果</p>
 *
 */
public class BindSmartDeviceResult extends ApiResult {
	
	/**
	 * Protected and without a getter, so it is read by subclasses or by code in this package.
	 */
	protected String deviceId;
	
	public BindSmartDeviceResult(int eventType, int result, String json) {
		super(Command.bindSmartDevice, eventType, result, json);
	}
	
	@Override
	protected void parseResponse(String response) {
		BindSmartDeviceResponse rsp = gson.fromJson(response, BindSmartDeviceResponse.class);
        if(rsp != null && rsp.Body != null) {
        	deviceId = rsp.Body.DeviceId;
        }
    }
}
