/*
 * Records which add method the user picked into the shared AddDeviceInfo and then hands the choice
 * back to the view. The network and device callbacks are left empty.
 */
package com.zaldefen.ulifeplus.ui.devadd.way;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

public class AddWaySelectPresenter extends BasePresenter<AddWaySelectContract.View2> {
    public void selectAddType(int type) {
        // release runs before addType is written, so the type is stored on whatever instance
        // getInfo returns after the reset.
        AddDeviceInfo.release();
        AddDeviceInfo.getInfo().addType = type;
        // The view picks the next screen; this presenter opens nothing itself.
        view.onAddTypeSelected(type);
    }

    @Override
    public void onResponse(ApiResult result) {

    }

    @Override
    public void onDeviceResult(String msg, DevResult result) {

    }

}
