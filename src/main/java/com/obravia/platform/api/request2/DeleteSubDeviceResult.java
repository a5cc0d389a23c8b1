/*
 * Echoes the device id and sub-device id from a delete sub-device reply when the response code is
 * 0.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.DeleteSubDeviceResponse;

/**
 * Class DeleteSubDeviceResult.
 * <p>Description: 删除子设备返回结果</p>
 *
 */
public class DeleteSubDeviceResult extends ApiResult{
	public String deviceId;
	public String subId;
	
	public DeleteSubDeviceResult(int eventType, int result, String json) {
		super(Command.deleteSubDevice, eventType, result, json);
	}
	
	@Override
	protected void parseResponse(String response) {
		DeleteSubDeviceResponse rsp = gson.fromJson(response, DeleteSubDeviceResponse.class);
		// The code checked is the one passed to the constructor; a nonzero code or a missing body
		// leaves both ids null.
		if(this.responseCode == 0 && rsp.Body != null) {
        	deviceId = rsp.Body.DeviceId;
        	subId = rsp.Body.SubId;
        }
	}

}
