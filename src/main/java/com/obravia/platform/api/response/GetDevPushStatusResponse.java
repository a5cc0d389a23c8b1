/*
 * Holds the device push-status reply. Body lists, per DeviceId, an int PushFlag, whereas the set
 * request sends booleans.
 */
package com.obravia.platform.api.response;

import java.util.List;

/**
 * 设备推送状态应答
 */
public class GetDevPushStatusResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public List<DeviceList> DeviceList;
    }

    public static class DeviceList {
        public String DeviceId;
        public int PushFlag;
    }
}
