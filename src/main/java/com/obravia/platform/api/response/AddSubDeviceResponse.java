/*
 * Holds the reply to adding a sub-device. Body gives the parent DeviceId and the SubId the new
 * sub-device was given.
 */
package com.obravia.platform.api.response;

/**
 * 添加子设备应答
 */
public class AddSubDeviceResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public String DeviceId;
        public String SubId;
    }
}
