package com.zaldefen.ulifeplus.ui.play.experience;

import com.obravia.platform.device.model.DevNotify;
import com.obravia.platform.device.model.TempInfo;
import com.obravia.platform.device.model.WbgtInfo;
import com.zaldefen.ulifeplus.entity.Device;

/**
 * 视频播放界面父界面<br>
 */
public class ExpContract {

    /**
     * View side of the experience play screen: the play callbacks plus temperature, humidity and
     * WBGT readouts. startRecording follows the same rule as the play screen: true starts, false
     * stops, and a false result on stop deletes the file.
     */
    interface ExpView {

        /**
         * Humidity arrives as a DevNotify, either from a humidity result or from a combined
         * reading.
         */
        void showHumidity(DevNotify devNotify);

        /**
         * 显示温度
         * @param tempInfo
         */
        void showTemperature(TempInfo tempInfo);

        /**
         * 显示wbgt
         */
        void showWbgt(WbgtInfo wbgtInfo);
        /**
         * 更新激活的窗口
         * @param device 要更新的对象
         */
        void showDevice(Device device);

        /**
         * 更新设备状态
         * @param online 设备是否在线
         */
        void setOnlineState(boolean online, boolean show);

        /**
         * 更新激活的窗口
         */
        void updateDeviceInfo(Device device);

        /**
         * 改变视频播放界面录像的功能状态
         * @param isEnable 录像状态
         * @param isSuccess 录像路径
         */
        boolean startRecording(boolean isEnable, String isSuccess, boolean direction);

        /**
         * 设置视频播放控制
         * @param playControls
         */
        void setPlayControls(boolean playControls);

        /**
         * 显示录像的文件路径
         * @param recordPath
         */
        void showRecordPath(String recordPath);

        /**
         * 设置对讲状态
         * @param talking
         */
        void setTalkingState(boolean talking);

        /**
         * 设置全屏状态是否开启
         * @param fullScreen
         */
        void setFullScreenState(boolean fullScreen);

        /**
         * 设置扬声器按钮状态
         * @param on
         */
        void setSpeakerState(boolean on);

        void showLandscape();

        void showPortrait();
    }
}
