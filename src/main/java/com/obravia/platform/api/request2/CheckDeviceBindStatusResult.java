/*
 * Turns a bind-status check reply into a DeviceBindStatusInfo that holds the device id and its
 * bind status value.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.CheckDevcieBindStatusResponse;
import com.obravia.platform.api.model.DeviceBindStatusInfo;

/**
 * Class CheckDeviceBindStatusResult.
 * <p>Description: 检查设备是否已经绑定结果</p>
 *
 */
public class CheckDeviceBindStatusResult extends ApiResult {
	
	protected DeviceBindStatusInfo bindStatus;
	
	public CheckDeviceBindStatusResult(int eventType, int result, String json) {
		super(Command.checkDevcieBindStatus, eventType, result, json);
	}
	
	/**
	 * Returns null when the response code is nonzero or the reply has no body.
	 */
	public DeviceBindStatusInfo getBindStatus() {
		return bindStatus;
	}

	@Override
	protected void parseResponse(String response) {
		CheckDevcieBindStatusResponse rsp = gson.fromJson(response, CheckDevcieBindStatusResponse.class);
        // Tests the constructor's response code first, then guards against a null parse and a
        // missing body.
        if(this.responseCode == 0 && rsp != null && rsp.Body != null) {
        	bindStatus = new DeviceBindStatusInfo();
        	bindStatus.deviceId = rsp.Body.DeviceId;
        	bindStatus.status = rsp.Body.BindStatus;
        }
    }

}
