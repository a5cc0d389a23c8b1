/*
 * Holds the details gathered while adding a device in one shared instance: getInfo creates it on
 * first use, and every caller then reads and writes the same public fields. release closes the LAN
 * device's connection and drops the instance, so the next getInfo starts over with default values.
 */
package com.zaldefen.ulifeplus.entity;

import com.zaldefen.lan.LanDevice;

/**
 * Description:单例 管理加入设备中的所必须的 信息
 */
public class AddDeviceInfo {

    private static AddDeviceInfo addDeviceInfo ;
    /**
     * Starts as 5, which equals TYPE_SETTING_WIFI; callers compare it against the TYPE_ constants
     * below.
     */
    public int addType = 5;//添加类型
    public static final int TYPE_WIFI = 1;//wifi 添加
    public static final int TYPE_CODE = 2;//扫码添加
    public static final int TYPE_LAN  = 3;//无线搜索
    public static final int TYPE_SHARE  = 4;//分享添加
    public static final int TYPE_SETTING_WIFI=5;//配置wifi
    public static final int TYPE_VOICE = 6;//声波
    public static final int TYPE_AP = 7;//热点添加

    private AddDeviceInfo(){}

    public String devUid;// 设备uid
    public String devName;// 设备名称
    public int smartWifiModule;
    public int devType = 1;//设备类型
    public String ssid;//ssid
    public String wifiPsw;//wifi 密码
    public String bssid;
    public int localIp; // 局域网直连ip
    public String phoneMac; // 当前手机所连接网络的物理Mac地址
    public int voiceHZ;// 声波频率
    public boolean isSupportWIFI;// WiFi
    public boolean isSupportQR;// 二维码
    public boolean isSupportLAN;// LAN
    public boolean isSupportAP;// AP
    /**
     * Static, so unlike the instance fields it keeps its value across release() and any new
     * instance.
     */
    public static boolean isAddByAp;//是否通过ap添加
    public boolean isSupportVOICE;// 声波
    public boolean isShareAdd;//是否通过分享添加 默认false
    public boolean isUnbind = false;//是否是已解绑的设备
    public boolean isSupportHardUnbind;//是硬解
    public String    apSSID;//ap 的ssid
    public LanDevice mLanDevice;

    /**
     * Creates the instance lazily; the second null check inside the class lock stops a thread that
     * waited on the lock from replacing an instance another thread just built.
     */
    public static AddDeviceInfo getInfo(){
        if(addDeviceInfo==null){
            synchronized (AddDeviceInfo.class){
                if(addDeviceInfo==null){
                    addDeviceInfo = new AddDeviceInfo();
                }
            }
        }
        return addDeviceInfo;
    }

    /**
     * Releases the connection held by mLanDevice before discarding the instance; calling it with
     * no instance only sets the field to null again.
     */
    public static void release(){
        if(addDeviceInfo!=null){
            if(addDeviceInfo.mLanDevice!=null){
                addDeviceInfo.mLanDevice.getConnection().release();
                addDeviceInfo.mLanDevice = null;
            }
        }
        addDeviceInfo = null;
    }

    @Override
    public String toString() {
        return "AddDeviceInfo{" +
                "addType=" + addType +
                ", devUid='" + devUid + '\'' +
                ", devName='" + devName + '\'' +
                ", smartWifiModule=" + smartWifiModule +
                ", devType=" + devType +
                ", ssid='" + ssid + '\'' +
                ", wifiPsw='" + wifiPsw + '\'' +
                ", bssid='" + bssid + '\'' +
                ", localIp=" + localIp +
                ", phoneMac='" + phoneMac + '\'' +
                ", voiceHZ=" + voiceHZ +
                ", isSupportWIFI=" + isSupportWIFI +
                ", isSupportQR=" + isSupportQR +
                ", isSupportLAN=" + isSupportLAN +
                ", isSupportAP=" + isSupportAP +
                ", isSupportVOICE=" + isSupportVOICE +
                ", isShareAdd=" + isShareAdd +
                '}';
    }
}
