/*
 * Maps each device id in a push-status reply to whether push is enabled, filled only when
 * ResultCode is 0 and a device list is present.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.GetDevPushStatusResponse;

import java.util.HashMap;
import java.util.Map;

public class GetDevPushStatusResult extends ApiResult {
	
	private Map<String, Boolean> devPushStatus;
	
	public GetDevPushStatusResult(int eventType, int result, String json) {
		super(Command.getDevPushStatus, eventType, result, json);
	}
	
	/**
	 * Null when the reply failed that check.
	 */
	public Map<String, Boolean> getDevPushStatus() {
		return devPushStatus;
	}
	
	@Override
	protected void parseResponse(String response) {
		GetDevPushStatusResponse rsp = gson.fromJson(response, GetDevPushStatusResponse.class);
        
        if(rsp != null && rsp.ResultCode == 0
				&& rsp.Body != null && rsp.Body.DeviceList != null) {
        	devPushStatus = new HashMap<String, Boolean>();
        	
        	for(int i=0; i<rsp.Body.DeviceList.size(); i++) {
        		GetDevPushStatusResponse.DeviceList bk = rsp.Body.DeviceList.get(i);
        		// A PushFlag of 1 means enabled and any other value means disabled; if a device id
        		// repeats, its last entry wins.
        		devPushStatus.put(bk.DeviceId, bk.PushFlag == 1);
        	}
        }
	}
}
