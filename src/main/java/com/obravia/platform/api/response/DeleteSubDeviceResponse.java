/*
 * Holds the reply to deleting a sub-device. Body echoes the parent DeviceId and the removed SubId.
 */
package com.obravia.platform.api.response;

/**
 * 删除子设备应答
 */
public class DeleteSubDeviceResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public String DeviceId;
        public String SubId;
    }
}
