/*
 * Holds the sub-device report for one device. Each SubDevInfo gives a ChanNum, a SubId and an int
 * Online.
 */
package com.obravia.platform.api.response;

import java.util.List;

/**
 * 子设备上报应答
 */
public class QuerySubDevReportResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public String DeviceId;
        public List<SubDevInfo> SubDevList;
    }

    public static class SubDevInfo {
        public int ChanNum;
        public String SubId;
        public int Online;
    }
}
