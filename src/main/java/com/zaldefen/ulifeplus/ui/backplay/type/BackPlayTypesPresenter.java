/*
 * Ignores API responses and device results for the type picker: both callback overrides have empty
 * bodies.
 */
package com.zaldefen.ulifeplus.ui.backplay.type;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

public class BackPlayTypesPresenter extends BasePresenter<Object> {

    @Override
    public void onResponse(ApiResult result) {

    }

    @Override
    public void onDeviceResult(String did, DevResult result) {

    }
}
