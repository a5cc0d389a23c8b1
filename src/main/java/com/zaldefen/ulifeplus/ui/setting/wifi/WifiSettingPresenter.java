/*
 * Presenter for the Wi-Fi setting screen. Both callbacks ignore their input, so the screen uses it
 * only for the deviceId it reads from BasePresenter.
 */
package com.zaldefen.ulifeplus.ui.setting.wifi;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

public class WifiSettingPresenter extends BasePresenter<Object> {

    @Override
    public void onResponse(ApiResult result) {

    }

    @Override
    public void onDevResult(String deviceId, DevResult devResult) {

    }
}
