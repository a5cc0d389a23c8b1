/*
 * Maps an answer carrying a direction, a page_total_num count and page_data as one undivided
 * string for the caller to parse.
 */
package com.obravia.platform.device.ulife.response;

public class GetFileForDayResponse {
    public int ResultCode;
    public BodyInfo Body;

    public static class BodyInfo {
        public String DeviceId;
        public Param DeviceParam;
    }

    public static class Param {
        public int direction;
        public int page_total_num;
        public String page_data;
    }
}
