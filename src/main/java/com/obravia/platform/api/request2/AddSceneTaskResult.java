/*
 * Turns the JSON reply to adding a scene task into a device id and a scene task id, filled only
 * when the reply parses, its ResultCode is 0 and it has a body.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.AddSceneTaskResponse;

/**
 * Class AddSceneTaskResult.
 * <p>Description:添加场景任务返回结果</p>
 *
 */
public class AddSceneTaskResult extends ApiResult {
	public String deviceId;
	public int sceneTaskId;
	
	public AddSceneTaskResult(int eventType, int result, String json) {
		super(Command.addSceneTask, eventType, result, json);
	}
	
	@Override
	protected void parseResponse(String response) {
		AddSceneTaskResponse rsp = gson.fromJson(response, AddSceneTaskResponse.class);
        // When any of these checks fails, deviceId stays null and sceneTaskId stays 0.
        if(rsp != null && rsp.ResultCode == 0 && rsp.Body != null) {
        	this.deviceId = rsp.Body.DeviceId;
        	this.sceneTaskId = rsp.Body.SceneTaskId;
        }
	}
}
