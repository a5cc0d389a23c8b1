/*
 * Holds the input-port status reply. Each entry pairs a DeviceId with a numeric PinPort and its
 * PinPortStatus.
 */
package com.obravia.platform.api.response;

import java.util.List;

/**
 * 输入口状态应答
 */
public class GetPinPortStatusResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public List<Data> PinPortList;
    }

    public static class Data {
        public String DeviceId;
        public int PinPort;
        public int PinPortStatus;
    }
}
