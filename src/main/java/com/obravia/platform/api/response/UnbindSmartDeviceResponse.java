/*
 * Holds the reply to unbinding a device. Body echoes the DeviceId.
 */
package com.obravia.platform.api.response;

/**
 * 解除绑定应答
 */
public class UnbindSmartDeviceResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public String DeviceId;
    }
}
