/*
 * Holds the sensor list for one device. Body carries the DeviceId and a list of sensors, each with
 * an id, a name, an int EnableSensor and a numeric SensorType.
 */
package com.obravia.platform.api.response;

import java.util.List;

/**
 * 设备传感器列表应答
 */
public class GetDevSensorListResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public String DeviceId;
        public List<Sensor> SensorList;
    }

    public static class Sensor {
        public String SensorId;
        public String SensorName;
        public int EnableSensor;
        public int SensorType;
    }
}
