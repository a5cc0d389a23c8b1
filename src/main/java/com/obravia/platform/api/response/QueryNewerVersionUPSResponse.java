/*
 * Holds the reply to the newer-version query for a device. It gives an int HasNewer, app and fw
 * strings, the UpsIp and UpsPort to fetch from, the NewVersion string and a nested Des.
 */
package com.obravia.platform.api.response;

/**
 * 新版本查询应答
 */
public class QueryNewerVersionUPSResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public String DeviceId;
        public int HasNewer;
        public String app;
        public String fw;
        public String UpsIp;
        public int UpsPort;
        public String NewVersion;
        /**
         * Des repeats the app and fw keys at a second level, so the top-level app and fw fields
         * and Des.app and Des.fw are separate values.
         */
        public Des Des;
    }

    public static class Des {
        public String app;
        public String fw;
    }
}
