/*
 * A presenter with Object as its view type. It takes no action on API or device results and passes
 * each data result to BasePresenter.onDataResult unchanged.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.data.push.request.DbRequest;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

public class NvrFourPresenter extends BasePresenter<Object> {

    @Override
    public void onResponse(ApiResult result) {

    }

    @Override
    public void onDataResult(DbRequest dbRequest) {
        dbRequest.getOperation();
        super.onDataResult(dbRequest);
    }

    @Override
    public void onDevResult(String devId, DevResult result) {

    }

}
