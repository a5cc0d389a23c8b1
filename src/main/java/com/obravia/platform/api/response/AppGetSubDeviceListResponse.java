/*
 * Holds the sub-device list reply. Each entry names its parent DeviceId and its own SubId and
 * gives a channel name, a channel number and a numeric status.
 */
package com.obravia.platform.api.response;

import java.util.List;

/**
 * 子设备列表应答
 */
public class AppGetSubDeviceListResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public List<SubDeviceBody> SubDevList;
    }

    public static class SubDeviceBody {
        public String DeviceId;
        public String SubId;
        public String ChanName;
        /**
         * ChanNum is a number while ChanName is a display string. Code that matches channels goes
         * by ChanNum or SubId.
         */
        public int ChanNum;
        public int Status;
    }
}
