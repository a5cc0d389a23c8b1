/*
 * Keeps the session id and the CGSATime value from a heartbeat reply; with no getter, they are
 * read by subclasses or by code in the same package.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.AppHeartResponse;

/**
 * Class AppHeartResult.
 * <p>Description:平台心跳返回值 </p>
 *
 */
public class AppHeartResult extends ApiResult {
	protected String sessionId;
	protected String cgsaTime;
	
	public AppHeartResult(int eventType, int result, String json) {
		super(Command.appHeart, eventType, result, json);
	}

	@Override
	protected void parseResponse(String response) {
		AppHeartResponse rsp = gson.fromJson(response, AppHeartResponse.class);
        // Both fields stay null when the reply has no body.
        if(rsp.Body != null){
            sessionId = rsp.Body.SessionId;
            cgsaTime = rsp.Body.CGSATime;
        }
    }
}
