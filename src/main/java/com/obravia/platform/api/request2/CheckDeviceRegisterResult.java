/*
 * Reads whether a device is registered from the register check reply, gated on the response code
 * given to the constructor.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.CheckDeviceRegisterResponse;

/**
 * Class CheckDeviceRegisterResult.
 * <p>Description: 检查设备注册状态返回结果</p>
 *
 */
public class CheckDeviceRegisterResult extends ApiResult {
	public String deviceId;
	public boolean registered;
	
	public CheckDeviceRegisterResult(int eventType, int result, String json) {
		super(Command.checkDeviceRegister, eventType, result, json);
	}
	
	@Override
	protected void parseResponse(String response) {
		CheckDeviceRegisterResponse rsp = gson.fromJson(response, CheckDeviceRegisterResponse.class);
        if(this.responseCode == 0 && rsp != null && rsp.Body != null) {
        	deviceId = rsp.Body.DeviceId;
        	// Only a Status of exactly 1 counts as registered; 0, 2 or any other value gives
        	// false.
        	registered = rsp.Body.Status == 1;
        }
    }

}
