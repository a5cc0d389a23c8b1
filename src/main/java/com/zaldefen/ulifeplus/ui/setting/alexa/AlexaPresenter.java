/*
 * Presenter for the deep-link screen whose API response and device result callbacks both do
 * nothing, so such results are dropped.
 */
package com.zaldefen.ulifeplus.ui.setting.alexa;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

public class AlexaPresenter extends BasePresenter<Object> {

    @Override
    public void onResponse(ApiResult response) {

    }

    @Override
    public void onDeviceResult(String devId, DevResult response) {

    }

}
