/*
 * Turns a pushed alarm message into an AlarmInfo built from the Type2 part of the body; a reply
 * without Type2 leaves pushMsg null.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.PushMsgResponse;
import com.obravia.platform.device.model.AlarmInfo;

/**
 * Class PushMsgResult.
 * <p>Description: 报警推送返回结果 </p>
 *
 */
public class PushMsgResult extends ApiResult {
	
	protected AlarmInfo pushMsg;
	
	public PushMsgResult(int eventType, int result, String json) {
		super(Command.PushMsg, eventType, result, json);
	}
	
	public AlarmInfo getPushMsg() {
		return pushMsg;
	}

	@Override
	protected void parseResponse(String response) {
		PushMsgResponse rsp = gson.fromJson(response, PushMsgResponse.class);
        // The ResultCode is not checked here.
        if(rsp != null && rsp.Body != null && rsp.Body.Type2 != null) {
        	pushMsg = new AlarmInfo();
        	// The same type value is written to both alarmType and type.
        	pushMsg.alarmType = pushMsg.type = rsp.Body.Type2.type;
        	pushMsg.deviceId = rsp.Body.Type2.devid;
        	pushMsg.msg = rsp.Body.Type2.msg;
        	pushMsg.url = rsp.Body.Type2.url;
        	pushMsg.time = rsp.Body.Type2.time;
        	pushMsg.channel = rsp.Body.Type2.channel;
        }
    }

}
