/*
 * Holds the sub-device record list for one device. Body gives the device id and name, and each Sub
 * gives a numeric SubDevId and a ChanName.
 */
package com.obravia.platform.api.response;

import java.util.List;

/**
 * 子设备记录列表应答
 */
public class GetSubDevListRecordResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public String DeviceId;
        public String DeviceName;
        public List<Sub> SubDevList;
    }

    public static class Sub {
        /**
         * SubDevId here is an int, while other replies carry the sub-device as a string SubId.
         */
        public int SubDevId;
        public String ChanName;
    }
}
