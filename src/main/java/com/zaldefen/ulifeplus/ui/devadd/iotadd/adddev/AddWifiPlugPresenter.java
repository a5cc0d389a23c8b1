/*
 * Wraps the plug bind request and turns the server's reply into a callback on the view.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.adddev;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

public class AddWifiPlugPresenter extends BasePresenter<AddWifiPlugContract.AddPlugView> {
    public boolean startAddPlug(String uid, boolean isSpecialDealWithDevice, String productTag, int checkSmartDevSupport) {
        // Passes the call straight to dataManager.bindSmartDevice and returns its boolean. The
        // reply arrives later, in onResponse.
        return dataManager.bindSmartDevice(uid, isSpecialDealWithDevice, productTag, checkSmartDevSupport);
    }

    @Override
    public void onResponse(ApiResult result) {
        ApiResult.Command command = result.getCommand();
        int responseCode = result.getResponseCode();
        switch (command) {
            case bindSmartDevice:
                // Only a bindSmartDevice reply with code 0 moves the view forward. Other codes and
                // commands are ignored.
                if (responseCode == 0) {
                    view.onStepComplete();
                }
                break;
        }
    }

    @Override
    public void onDevResult(String uid, DevResult devResult) {
    }
}
