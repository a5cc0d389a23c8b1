/*
 * Turns timer-screen actions into device commands, and turns device replies back into view
 * callbacks. setTiming and saveTiming call the inherited device object. onDevResult later matches
 * each reply by its command and treats response code 0 as success.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.addtiming;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

import java.util.List;

public class AddTimingPresenter extends BasePresenter<AddTimingContract.AddTimingView> {

    /**
     * Sends iotDelTimeing with the arguments unchanged. The activity's delete passes 0, 1 and the
     * timer's seconds.
     */
    public boolean setTiming(int ctrlType,int index,int status){
        return device.iotDelTimeing(ctrlType, index, status);
    }

    /** Sends a timer for socket 1 at hour:minute, switching the plug on or off on the given days. */
    public boolean saveTiming(int hour, int minute, List<Integer> days, boolean on) {
        return device.iotSetTimeing(0, 1, hour * 3600 + minute * 60, on ? 1 : 0, days);
    }

    @Override
    public void onResponse(ApiResult apiResult) {
        apiResult.getCommand();
        apiResult.getResponseCode();
    }

    @Override
    public void onDevResult(String devId, DevResult result) {

        DevResult.DevCmd devCmd = result.getDevCmd();
        int code = result.getResponseCode();
        switch (devCmd) {
            /** 设置定时器 */
            case iotSetTimeing:
                // A set reply with a nonzero code makes no view call.
                if (code == 0) {
                    view.onSaveSuccess();
                }
                break;
            /** 删除定时器 */
            case iotDelTimeing:
                // Any nonzero code goes to onDeleteFail.
                if (code == 0) {
                    view.onDeleteSuccess();
                }else {
                    view.onDeleteFail();
                }
                break;
            default:
                break;
        }
    }
}
