/*
 * Presenter for the feedback screen with an untyped view; it ignores every API response and device
 * result it receives.
 */
package com.zaldefen.ulifeplus.ui.feedback;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

public class FeedbackPresenter extends BasePresenter<Object> {


    @Override
    public void onResponse(ApiResult result) {

    }

    @Override
    public void onDeviceResult(String s, DevResult devResult) {

    }
}
