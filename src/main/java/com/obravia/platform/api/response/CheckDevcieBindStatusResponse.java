/*
 * Holds the bind-status reply for a device. Body gives the DeviceId and a numeric BindStatus.
 */
package com.obravia.platform.api.response;

/**
 * 设备绑定状态应答
 */
public class CheckDevcieBindStatusResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public String DeviceId;
        public int BindStatus;
    }
}
