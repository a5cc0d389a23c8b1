/*
 * Maps an answer whose DeviceParam holds RecordList, a list of entries each made of the strings S
 * and E and the int AT.
 */
package com.obravia.platform.device.ulife.response;

import java.util.List;

public class StRecordInfoResponse {
    public int ResultCode;
    public BodyInfo Body;

    public static class BodyInfo {
        public String DeviceId;
        public Param DeviceParam;
    }

    public static class Param {
        public List<Record> RecordList;
    }

    public static class Record {
        public String S;
        public String E;
        public int AT;
    }
}
