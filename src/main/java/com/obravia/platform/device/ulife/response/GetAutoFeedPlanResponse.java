/*
 * Maps an answer whose DeviceParam holds the auto_feed list, each entry an hour, minute, weight
 * and week value.
 */
package com.obravia.platform.device.ulife.response;

import java.util.List;

public class GetAutoFeedPlanResponse {
    public int ResultCode;
    public BodyInfo Body;

    public static class BodyInfo {
        public String DeviceId;
        public Param DeviceParam;
    }

    public static class Param {
        public List<Info> auto_feed;
    }

    public static class Info {
        public int hour;
        public int minute;
        public int weight;
        public int week;
    }
}
