package com.zaldefen.ulifeplus.ui.play;

import com.zaldefen.ulifeplus.entity.Device;

import java.util.List;

/**
 * 视频播放界面父界面<br>
 */
public class PlayContract {

    /**
     * View side of the play screen. In startRecording, true starts and false stops. Its result is
     * checked only on stop, where false makes the presenter delete the file at the given path.
     */
    interface PlayView {

        /**
         * 更新激活的窗口
         *
         * @param device 要更新的对象
         */
        void showDevice(Device device);

        /**
         * 更新窗口
         */
        void showDeviceList(List<Device> onlineDevices);

        /**
         * 更新设备状态
         *
         * @param online 设备是否在线
         */
        void setOnlineState(boolean online, boolean show);

        /**
         * Shown when the cloud menu query returns code 1200 or 1204.
         */
        void showErrorPage();

        /**
         * 更新激活的窗口
         */
        void updateDeviceInfo(Device device);

        /**
         * 改变视频播放界面录像的功能状态
         *
         * @param isEnable  录像状态
         * @param isSuccess 录像路径
         */
        boolean startRecording(boolean isEnable, String isSuccess, boolean direction);

        /**
         * 设置视频播放控制
         *
         * @param playControls
         */
        void setPlayControls(boolean playControls);

        /**
         * 设备状态更新
         *
         * @param device
         */
        void showDeviceStatus(Device device);

        /**
         * 显示录像的文件路径
         *
         * @param recordPath
         */
        void showRecordPath(String recordPath);

        /**
         * 设置对讲状态
         *
         * @param talking
         */
        void setTalkingState(boolean talking);

        /**
         * 设置全屏状态是否开启
         *
         * @param fullScreen
         */
        void setFullScreenState(boolean fullScreen);

        /**
         * 设置扬声器按钮状态
         *
         * @param on
         */
        void setSpeakerState(boolean on);

        /**
         * Called after the activity requests sensor landscape. showPortrait follows a request for
         * plain sensor orientation.
         */
        void showLandscape();

        void showPortrait();
    }
}
