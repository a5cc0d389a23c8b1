/*
 * Presenter for the LAN tips screen; both its API-response and its device-result callbacks ignore
 * their input, so no result changes anything here.
 */
package com.zaldefen.ulifeplus.ui.devadd.addlan;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

public class AddLanTipsPresenter extends BasePresenter<Object> {
    @Override
    public void onResponse(ApiResult apiResult) {

    }

    @Override
    public void onDeviceResult(String s, DevResult devResult) {

    }
}
