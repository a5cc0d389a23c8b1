/*
 * Holds the reply to renaming a sub-device. Body echoes the DeviceId and the ChanNum that was
 * renamed.
 */
package com.obravia.platform.api.response;

/**
 * 修改子设备名称应答
 */
public class ModifySubDeviceNameResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public String DeviceId;
        public int ChanNum;
    }
}
