/*
 * Reads an IoT sensor state reply. When iot_sensor_id is null or empty, only the sensor and
 * scene-mode states are stored. Otherwise the strobe siren state is stored and the id string is
 * cut into fixed 12-character records, each of which becomes an IotSensorInfo in iotSensorInfos.
 */
package com.obravia.platform.device.ulife.parse;

import android.text.TextUtils;

import com.obravia.platform.device.model.IotSensorInfo;
import com.obravia.platform.device.result.GetIotSensorStateResult;

import java.util.ArrayList;

public class IotSensorStateParser extends GetIotSensorStateResult {

    public IotSensorStateParser(int devId, int channelId, String msg) {
        super(0, devId, channelId, msg);
    }

    @Override
    protected void parserJson(String over) {
        GetIotSensorStateResponse iotSensorState = gson.fromJson(over, GetIotSensorStateResponse.class);
        if (iotSensorState != null && iotSensorState.Body != null && iotSensorState.Body.DeviceParam != null) {
            GetIotSensorStateResponse.Param deviceParam = iotSensorState.Body.DeviceParam;
            // This branch returns before strobeSirenState and iotSensorInfos are touched, and the
            // other branch leaves sensorState and sceneModeState unchanged.
            if (TextUtils.isEmpty(deviceParam.iot_sensor_id)) {
                sensorState = deviceParam.iot_sensor_state;
                sceneModeState = deviceParam.iot_scene_mode_state;
                return;
            }

            strobeSirenState = deviceParam.iot_strobe_siren_state;
            iotSensorInfos = new ArrayList<>();
            // the id string holds consecutive 12-character sensor records
            while (deviceParam.iot_sensor_id.length() >= 12) {
                IotSensorInfo iSensorInfo = new IotSensorInfo();
                String tempString = deviceParam.iot_sensor_id.substring(0, 12);
                iSensorInfo.sensorId = tempString.substring(0, 6);
                // The two-digit type, status and flag are parsed as decimal integers, so the
                // record "ABCDEF010200" gives id "ABCDEF", type 1, status 2 and flag 0; a
                // non-digit here throws NumberFormatException.
                iSensorInfo.sensorType = Integer.parseInt(tempString.substring(6, 8));
                iSensorInfo.sensorStatus = Integer.parseInt(tempString.substring(8, 10));
                iSensorInfo.sensorFlag = Integer.parseInt(tempString.substring(10, 12));

                iotSensorInfos.add(iSensorInfo);
                // Removing 12 characters per pass rewrites the response field itself and is what
                // ends the loop; a 30-character id gives two sensors and drops the last 6
                // characters.
                deviceParam.iot_sensor_id = deviceParam.iot_sensor_id.substring(12);
            }
        }
    }
}
