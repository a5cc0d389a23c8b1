/*
 * Declares the callback through which TimingPresenter hands a fetched timing list to its screen.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.timing;

import com.obravia.platform.device.model.TimingInfo;

import java.util.List;

/**
 * 定时计划设置
 */
public class TimingContract {

    interface TimingView {

        void showTimings(List<TimingInfo> iotTimeingInfos);
    }
}
