/*
 * Builds command 999 with an alarm flag, a temperature type and upper and lower alarm values,
 * using the field names GetTempResponse reads.
 */
package com.obravia.platform.device.ulife.request;

public class SetDevTempRequest extends UlifeDevRequest {
    public SetDevTempRequest(String deviceId, int alarm_enale, int temperature_type, double max_alarm_value, double min_alarm_value) {
        super(deviceId, 999);
        Param param = (Param) Body.DeviceParam;
        param.alarm_enale = alarm_enale;
        param.temperature_type = temperature_type;
        param.max_alarm_value = max_alarm_value;
        // Any two doubles are sent unchanged, in either order; nothing compares max_alarm_value
        // with min_alarm_value.
        param.min_alarm_value = min_alarm_value;
    }

    @Override
    public RequestDeviceParam getRequestDeviceParam() {
        return new Param();
    }

    class Param extends RequestDeviceParam {
        public int alarm_enale;
        public int temperature_type;
        public double max_alarm_value;
        public double min_alarm_value;
    }
}
