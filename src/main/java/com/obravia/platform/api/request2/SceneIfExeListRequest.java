/*
 * Parses a getSceneIfExeList reply for one scene task: the task id, the sensors in IfSensorList
 * and the sensors in ExeSensorList. Both lists are built the same way, with each entry copied into
 * a new SensorInfo2 holding id, name and type. Success needs a zero ResultCode in the parsed JSON
 * and a present Body.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.model.SensorInfo2;
import com.obravia.platform.api.response.GetSceneIfExeListResponse;

import java.util.ArrayList;
import java.util.List;

public class SceneIfExeListRequest extends ApiResult {
    public int sceneTaskId;
    public List<SensorInfo2> ifSensorList;
    public List<SensorInfo2> exeSensorList;

    public SceneIfExeListRequest(int eventType, int result, String json) {
        super(Command.getSceneIfExeList, eventType, result, json);
    }

    @Override
    protected void parseResponse(String json) {
        GetSceneIfExeListResponse response = gson.fromJson(json, GetSceneIfExeListResponse.class);
        if (response == null || response.ResultCode != 0) {
            //error
        } else {
            //success
            if (response.Body != null) {
                // sceneTaskId is set before either list, so it is filled even when both lists are
                // absent from the reply.
                sceneTaskId = response.Body.SceneTaskId;
                // Both lists are created whenever Body exists, so a missing IfSensorList or
                // ExeSensorList gives an empty list rather than null.
                ifSensorList = new ArrayList();
                // The loop runs until the break finds i equal to the size; with 2 entries it
                // copies indices 0 and 1.
                for (int i = 0; response.Body.IfSensorList != null; i++) {
                    if (i >= response.Body.IfSensorList.size()) {
                        break;
                    }
                    SensorInfo2 sensor = new SensorInfo2();
                    GetSceneIfExeListResponse.Data d = response.Body.IfSensorList.get(i);
                    sensor.sensorId = d.SensorId;
                    sensor.sensorName = d.SensorName;
                    sensor.sensorType = d.SensorType;
                    ifSensorList.add(sensor);
                }
                // The two lists share no state, so one being absent or empty has no effect on the
                // other.
                exeSensorList = new ArrayList();
                for (int i = 0; response.Body.ExeSensorList != null; i++) {
                    if (i >= response.Body.ExeSensorList.size()) {
                        break;
                    }
                    SensorInfo2 sensor = new SensorInfo2();
                    GetSceneIfExeListResponse.Data d = response.Body.ExeSensorList.get(i);
                    sensor.sensorId = d.SensorId;
                    sensor.sensorName = d.SensorName;
                    sensor.sensorType = d.SensorType;
                    exeSensorList.add(sensor);
                }
            }
        }
    }

}
