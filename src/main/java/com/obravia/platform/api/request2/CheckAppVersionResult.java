/*
 * Builds an AppVersion from an app version check reply, copying the app name, package name,
 * version number and name, update description and package URL.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.response.CheckAppVersionResponse;
import com.obravia.platform.api.model.AppVersion;

/**
 * Class CheckAppVersionResult.
 * <p>Description: app版本检查结果</p>
 *
 */
public class CheckAppVersionResult extends ApiResult {

	protected AppVersion appInfo;
	
	public CheckAppVersionResult(int eventType, int result, String json) {
		super(Command.checkAppVersion, eventType, result, json);
	}

	/**
	 * Null unless the reply parsed, had a body and had ResultCode 0.
	 */
	public AppVersion getAppInfo() {
		return appInfo;
	}

	@Override
	protected void parseResponse(String response) {
		CheckAppVersionResponse rsp = gson.fromJson(response, CheckAppVersionResponse.class);
		// Checks the ResultCode inside the JSON, not the code given to the constructor.
		if(rsp != null && rsp.Body != null && rsp.ResultCode == 0) {
			appInfo = new AppVersion();
			appInfo.appName = rsp.Body.AppName;
			appInfo.packageName = rsp.Body.PackageName;
			appInfo.versionNumber = rsp.Body.VersionNumber;
			appInfo.versionName = rsp.Body.VersionName;
			appInfo.updateDes = rsp.Body.UpdateDes;
			appInfo.packageUrl = rsp.Body.PackageUrl;
		}
	}
}
