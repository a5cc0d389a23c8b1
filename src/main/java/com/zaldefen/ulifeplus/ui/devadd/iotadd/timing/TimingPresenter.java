/*
 * Feeds TimingActivity from device replies arriving in onDeviceResult. A successful timing reply
 * carrying a non-null list is passed to the view's showTimings.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.timing;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.model.TimingInfo;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.IotGetTimeingResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

import java.util.List;

public class TimingPresenter extends BasePresenter<TimingContract.TimingView> {

    /**
     * 处理服务器返回指令的回调
     */
    @Override
    public void onResponse(ApiResult apiResult) {
        apiResult.getCommand();
        apiResult.getResponseCode();
    }

    /**
     * 获取设备发送的命令的回调
     */
    @Override
    public void onDeviceResult(String deviceId, DevResult result) {
        DevResult.DevCmd devCmd = result.getDevCmd();
        int responseCode = result.getResponseCode();
        switch (devCmd) {
            case iotGetTimeing:
                if (responseCode == 0) {
                    // The cast relies on iotGetTimeing replies being IotGetTimeingResult; a
                    // nonzero code or a null list leaves the current list on screen.
                    IotGetTimeingResult iotGetTimeingResult = (IotGetTimeingResult) result;
                    List<TimingInfo> timings = iotGetTimeingResult.iotTimeingInfos;
                    if (null != timings) {
                        // 更新UI
                        view.showTimings(timings);
                    }
                }
                break;
        }
    }

    public boolean isAcceptableRange(int start, int count) {
        return true;
    }

}
