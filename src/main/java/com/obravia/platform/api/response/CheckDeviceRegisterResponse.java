/*
 * Holds the registration-status reply for a device. Body gives the DeviceId and a numeric Status.
 */
package com.obravia.platform.api.response;

/**
 * 设备注册状态应答
 */
public class CheckDeviceRegisterResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public String DeviceId;
        public int Status;
    }
}
