/*
 * Builds a NewerVersionInfo from a newer-version query reply, including the update server's
 * address and port.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.QueryNewerVersionUPSResponse;
import com.obravia.platform.api.model.NewerVersionInfo;

/**
 * Class QueryNewerVersionResult.
 * <p>Description:查询新版本返回结果 </p>
 *
 */
public class QueryNewerVersionResult extends ApiResult {
	
	protected NewerVersionInfo versionInfo;
	
	public QueryNewerVersionResult(int eventType, int result, String json) {
		super(Command.queryNewerVersion, eventType, result, json);
	}
	
	public NewerVersionInfo getVersionInfo() {
		return versionInfo;
	}

	@Override
	protected void parseResponse(String response) {
		QueryNewerVersionUPSResponse rsp = gson.fromJson(response, QueryNewerVersionUPSResponse.class);
        if(rsp != null && rsp.Body != null) {
        	// Replaces the constructor's response code with the ResultCode from the JSON, so
        	// getResponseCode follows the body whenever one is present; without a body the
        	// original code stays.
        	this.responseCode = rsp.ResultCode;
        	versionInfo = new NewerVersionInfo();
            versionInfo.deviceId = rsp.Body.DeviceId;
            // Only a HasNewer value of 1 means a newer version exists.
            versionInfo.hasNewVersion = (rsp.Body.HasNewer == 1);
            versionInfo.app = rsp.Body.app;
            versionInfo.fw = rsp.Body.fw;
            versionInfo.upsIp = rsp.Body.UpsIp;
            versionInfo.upsPort = rsp.Body.UpsPort;
            versionInfo.versionName = rsp.Body.NewVersion;
            // Without Des, both description fields stay null.
            if(rsp.Body.Des != null){
				versionInfo.description = rsp.Body.Des.app;
				versionInfo.descriptionExtra = rsp.Body.Des.fw;
			}
        }
    }
}
