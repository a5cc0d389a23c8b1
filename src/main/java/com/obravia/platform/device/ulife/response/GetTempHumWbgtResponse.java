/*
 * Maps an answer with three parts, humidity, temperature and wbgt, each holding an alarm flag, a
 * current value and upper and lower alarm values.
 */
package com.obravia.platform.device.ulife.response;

public class GetTempHumWbgtResponse {
    public int ResultCode;
    public BodyInfo Body;

    public static class BodyInfo {
        public String DeviceId;
        public Param DeviceParam;
    }

    public static class Param {
        public Hum hum_info;
        /**
         * Reuses GetTempResponse.Param, so a field change there also changes what is read here.
         */
        public GetTempResponse.Param temp_info;
        public Wbgt wbgt_info;
    }

    public static class Hum {
        public int alarm_enale;
        public int humidity_type;
        public double curr_humidity_value;
        public double max_alarm_value;
        public double min_alarm_value;
    }

    public static class Wbgt {
        public int alarm_enale;
        public double curr_wbgt_value;
        public double max_alarm_value;
        public double min_alarm_value;
    }
}
