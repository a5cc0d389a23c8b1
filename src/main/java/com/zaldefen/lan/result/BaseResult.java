package com.zaldefen.lan.result;

/**
 * 局域网设备返回结果基类
 *
 */
public class BaseResult {
    /**
     * Command this result answers; compare with PlatCmd constants.
     */
    protected PlatCmd platCmd;  //命令
    /**
     * Device feedback code; 0 is success, see ResultCode.
     */
    protected int responseCode; //反馈码

    /**
     * Stores whatever command and code it is given; no range check on responseCode.
     */
    public BaseResult(PlatCmd platCmd, int responseCode) {
        this.platCmd = platCmd;
        this.responseCode = responseCode;
    }

    public PlatCmd getPlatCmd() {
        return platCmd;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "BaseResult [platCmd=" + platCmd + ", responseCode="
                + responseCode + "]";
    }

    /**
     * Known response codes: 0 for success, -100 when the channel number is invalid.
     */
    public static class ResultCode {
        public static int SUCCESS = 0; //成功返回码

        public static int INVALID_CHANNEL = -100; //无效的通道号
    }


    /**
     * toString prints the constant name, so results log as e.g. "platCmd=startVideo".
     */
    public static enum PlatCmd {
        connect,    // 建立连接命令
        setVideoQuality, // 设置视频质量命令
        startVideo, // 开启视频命令
        stopVideo,  // 关闭视频命令
        startAudio, // 开启音频命令
        stopAudio,  // 关闭音频命令
        searchLanDevice, // 搜索局域网内设备
        ptz,             // 云台控制
        getDeviceWifiInfo, //获取WiFi信息
        setDeviceWifi,     //设置WiFi信息
        setDeviceAp,       //设置AP信息
        getTemp,        // 获取温湿度
        setMotionSwitch,// 设置移动侦测开关
        resetFactory,   //复位出厂
        transmit,       // 透传
        startDownload,     //启动下载
        stopDownload,      //停止下载
        getFileListForDay, //获取日视图文件列表
        getFileListForMonth, //获取月视图文件列表
        setAudioSwitch, //设置声音报警开关
        setTempSwitch, //设置温湿度报警开关
        setElectricitySwitch, //电力报警开关
        getDevAttr, // 获取设备属性
        setDefaultAlarmRing, // 开机默认的闹铃
        ctrlCurAlarmRing, // 控制当前闹铃
        startSpeak,   // 开启对讲;
        stopSpeak,		// 停止对讲;
        sendSpeakData,	// 发送对讲数据
        deleteFile, 	// 删除文件
        setVideoBrightness, //设置视频亮度
        getVideoBrightness, //获取视频亮度

        release,        
    }
}
