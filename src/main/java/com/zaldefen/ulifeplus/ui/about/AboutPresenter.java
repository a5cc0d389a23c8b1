/*
 * Presenter for the about screen; both callbacks are empty, so API and device results are ignored.
 */
package com.zaldefen.ulifeplus.ui.about;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

public class AboutPresenter extends BasePresenter<Object> {

	@Override
	public void onResponse(ApiResult apiResult) {

	}

	@Override
	public void onDeviceResult(String jsonMsg, DevResult result) {

	}

}
