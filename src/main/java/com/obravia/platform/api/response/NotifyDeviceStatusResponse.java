/*
 * Holds a device-status notification. It can report several devices at once, and each gives its
 * DeviceId and Status, a list of sub-devices and a list of input-port states.
 */
package com.obravia.platform.api.response;

import java.util.List;

/**
 * 设备状态通知
 */
public class NotifyDeviceStatusResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public List<StatusBody> DeviceStatus;
    }

    /**
     * Both lists inside an entry are left null when they are never set, so readers have to handle
     * a device reported with no sub-devices or pins.
     */
    public static class StatusBody {
        public String DeviceId;
        public int Status;
        public List<SuvDev> SubDevList;
        public List<Status> PinStatusList;
    }

    /**
     * The class is named SuvDev. Each entry gives a ChanNum, an int Online and a SubId.
     */
    public static class SuvDev {
        public int ChanNum;
        public int Online;
        public String SubId;
    }

    /**
     * The fields match the Data entries of the pin-port status reply, here nested per device.
     */
    public static class Status {
        public int PinPort;
        public int PinPortStatus;
    }
}
