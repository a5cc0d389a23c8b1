/*
 * Requests a day's messages from the data manager and turns each getMsg response into one
 * onDataLoaded call on the view. A failed response shows the mapped error text and delivers an
 * empty list, so the screen still gets its callback.
 */
package com.zaldefen.ulifeplus.ui.message.center;

import com.obravia.platform.api.model.MsgInfo;
import com.obravia.platform.api.constant.DefaultValues;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.MsgListRequest;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;

import java.util.ArrayList;
import java.util.List;

public class MPSHistoryMsgPresenter extends BasePresenter<MessageCenterCallbacks.DataCallback> {

    public void requestHistory(String date, int lastMsgId) {
        // Asks for the given yyyyMMdd date with a count of 20, lastMsgId passed in both id slots,
        // and the default retry count.
        dataManager.getMsg(date, "", lastMsgId, lastMsgId, 20, DefaultValues.defaultRetryCount);
    }

    @Override
    public void onDeviceResult(String deviceId, DevResult result) {

    }

    @Override
    public void onResponse(ApiResult result) {
        // Loading is hidden for every response, including commands this presenter does not handle.
        hideLoading();
        if (result.getCommand() == ApiResult.Command.getMsg) {
            List<MsgInfo> data;
            if (result.getResponseCode() == 0) {
                data = ((MsgListRequest) result).getMsgs();
            } else {
                showToast(ErrorMessages.getErrorMessage(result.getResponseCode()));
                data = new ArrayList<>();
            }
            view.onDataLoaded(data);
        }
    }
}
