/*
 * Maps a temperature answer: alarm flag, type, current value, and alarm limits under the same
 * names SetDevTempRequest sends.
 */
package com.obravia.platform.device.ulife.response;

public class GetTempResponse {
    public int ResultCode;
    public BodyInfo Body;

    public static class BodyInfo {
        public String DeviceId;
        public Param DeviceParam;
    }

    /**
     * Also used as temp_info inside GetTempHumWbgtResponse.
     */
    public static class Param {
        public int alarm_enale;
        public int temperature_type;
        public double curr_temperature_value;
        public double max_alarm_value;
        public double min_alarm_value;
    }
}
