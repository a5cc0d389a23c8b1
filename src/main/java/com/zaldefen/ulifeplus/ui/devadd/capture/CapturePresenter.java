/*
 * Presenter for CaptureActivity whose API and device result callbacks are empty, so scanning does
 * its work in the activity alone.
 */
package com.zaldefen.ulifeplus.ui.devadd.capture;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

public class CapturePresenter extends BasePresenter<Object> {
    @Override
    public void onResponse(ApiResult response) {

    }

    @Override
    public void onDeviceResult(String taskToken, DevResult response) {

    }
}
