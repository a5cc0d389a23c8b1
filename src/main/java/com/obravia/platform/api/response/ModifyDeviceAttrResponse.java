/*
 * Holds the reply to changing device attributes. Body echoes the DeviceId.
 */
package com.obravia.platform.api.response;

/**
 * 修改设备属性应答
 */
public class ModifyDeviceAttrResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public String DeviceId;
    }
}
