/*
 * Reads the device id and sub-device id from the reply to adding a sub-device, after the base
 * constructor has stored the response code.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.AddSubDeviceResponse;

/**
 * Class AddSubDeviceResult.
 * <p>Description: 添加子设备返回结果</p>
 *
 */
public class AddSubDeviceResult extends ApiResult {
	public String deviceId;
	public String subId;
	
	public AddSubDeviceResult(int eventType, int result, String json) {
		super(Command.addSubDevice, eventType, result, json);
	}
	
	@Override
	protected void parseResponse(String response) {
		AddSubDeviceResponse rsp = gson.fromJson(response, AddSubDeviceResponse.class);
        // Tests the response code passed to the constructor, not the ResultCode inside the JSON;
        // on a nonzero code both ids stay null.
        if(this.responseCode == 0 && rsp.Body != null) {
        	deviceId = rsp.Body.DeviceId;
        	subId = rsp.Body.SubId;
        }
    }

}
