/*
 * Decodes the JSON reply to an add-IoT-sensor request with the inherited gson instance and copies
 * the new sensor's iot_sensor_id from Body.DeviceParam into sensorId.
 */
package com.obravia.platform.device.ulife.parse;

import com.obravia.platform.device.result.AddNewIotSensorResult;

public class AddNewIotSensorParser extends AddNewIotSensorResult {
    public AddNewIotSensorParser(int devId, int channelId, String msg) {
        super(0, devId, channelId, msg);
    }

    @Override
    protected void parserJson(String over) {
        AddNewIotSensorResult.AddNewIotSensorResponse optSDList = gson.fromJson(over, AddNewIotSensorResult.AddNewIotSensorResponse.class);
        // If the reply, Body or DeviceParam is missing, sensorId is not assigned here and keeps
        // its earlier value.
        if (optSDList != null && optSDList.Body != null && optSDList.Body .DeviceParam != null) {
            sensorId = optSDList.Body .DeviceParam.iot_sensor_id;
        }
    }
}
