/*
 * Maps an answer whose DeviceParam has only page_data, a single string that this type does not
 * split.
 */
package com.obravia.platform.device.ulife.response;

public class GetFileForMonthResponse {
    public int ResultCode;
    public BodyInfo Body;

    public static class BodyInfo {
        public String DeviceId;
        public Param DeviceParam;
    }

    public static class Param {
        public String page_data;
    }
}
