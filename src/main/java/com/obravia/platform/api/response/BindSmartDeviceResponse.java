/*
 * Holds the reply to binding a device. Body echoes the bound DeviceId.
 */
package com.obravia.platform.api.response;

/**
 * 绑定设备应答
 */
public class BindSmartDeviceResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public String DeviceId;
    }
}
