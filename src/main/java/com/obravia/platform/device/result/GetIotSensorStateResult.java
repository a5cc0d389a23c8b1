package com.obravia.platform.device.result;

import java.util.List;
import com.obravia.platform.device.model.IotSensorInfo;

/**
 * Result of getIotSensorState, holding a sensor list and three state ints in public fields that
 * outside code can set directly. It declares no parserJson of its own.
 */
public class GetIotSensorStateResult extends DevResult {
    public List<IotSensorInfo> iotSensorInfos;
    public int sensorState;
    public int sceneModeState;
    public int strobeSirenState;

    public GetIotSensorStateResult(int channel, int eventType, int responseCode, String json) {
        super(channel, DevCmd.getIotSensorState, eventType, responseCode, json);
    }
}
