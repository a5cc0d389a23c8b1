/*
 * Turns screen actions into pin requests and turns device results into view updates for the on/off
 * screen. The request methods pass straight through to the inherited device object. Replies come
 * back later through onDevResult, which picks the view callback according to the command, and only
 * responses with code 0 reach the view.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.onoff;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.IotGetCountdownResult;
import com.obravia.platform.device.result.IotGetStateResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

public class OnOffPresenter extends BasePresenter<OnOffContract.OnOffView> {

    @Override
    public void onResponse(ApiResult apiResult) {
        ApiResult.Command command = apiResult.getCommand();
        int responseCode = apiResult.getResponseCode();
    }

    @Override
    public void onDevResult(String deviceId, DevResult devResult) {
        DevResult.DevCmd cmd = devResult.getDevCmd();
        int responseCode = devResult.getResponseCode();
        // Each case casts devResult to the subclass that matches its command. A nonzero code is
        // dropped without any view call.
        switch (cmd) {
            case iotSetSwitch:
                if (responseCode == 0) {
                    // A successful set does not carry the new state, so the view re-reads it and
                    // the display follows what the device reports.
                    view.refreshState();
                }
                break;
            case iotGetState:
                if (responseCode == 0) {
                    IotGetStateResult stateResult = (IotGetStateResult) devResult;
                    view.showSwitchState(stateResult.pinPort, stateResult.switchState);
                }
                break;
            case iotGetCountdown:
                if (responseCode == 0) {
                    IotGetCountdownResult getCountdownResult = (IotGetCountdownResult) devResult;
                    int port = getCountdownResult.pinPort;
                    int time = getCountdownResult.time;
                    view.showCountdown(port, time);
                }
                break;
        }
    }

    /**
     * 获取某引脚的开关状态
     *
     * @param pinPort 引脚
     * @param pinType 引脚类型
     */
    public boolean requestState(int pinPort, int pinType) {
        // Returns the device call's boolean unchanged; OnOffActivity ignores it.
        return device.iotGetState(pinPort, pinType);
    }

    /**
     * 设置某引脚的开关状态
     *
     * @param pinPort  引脚
     * @param ioType   引脚类型
     * @param onOffPin 1：开 0：关
     */
    public boolean requestSwitch(int pinPort, int ioType, int onOffPin) {
        return device.iotSetSwitch(pinPort, ioType, onOffPin);
    }

    public boolean requestCountdown(int pinPort, int ioType) {
        return device.iotGetCountdown(pinPort, ioType);
    }
}
