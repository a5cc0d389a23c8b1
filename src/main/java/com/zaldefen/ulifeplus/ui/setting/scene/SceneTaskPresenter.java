/*
 * Presenter for the scene list; both callbacks have empty bodies, so API responses and device
 * results are ignored.
 */
package com.zaldefen.ulifeplus.ui.setting.scene;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

public class SceneTaskPresenter extends BasePresenter<Object> {

    @Override
    public void onResponse(ApiResult result) {
    }

    @Override
    public void onDeviceResult(String did, DevResult result) {
    }
}
