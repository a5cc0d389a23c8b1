package com.obravia.platform.device.result;

/**
 * Result of the addNewIotSensor command. The nested AddNewIotSensorResponse classes mirror the
 * answer shape Body.DeviceParam.iot_sensor_id, and getSensorId returns the sensorId field; the
 * class declares no parserJson of its own.
 */
public class AddNewIotSensorResult extends DevResult {
    protected String sensorId;

    public String getSensorId() {
        return sensorId;
    }

    public static class AddNewIotSensorResponse {
        public Body Body;

        public static class Body {
            public Param DeviceParam;
        }

        public static class Param {
            public String iot_sensor_id;
        }
    }

    public AddNewIotSensorResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.addNewIotSensor, eventType, responseCode, json);
    }
}
