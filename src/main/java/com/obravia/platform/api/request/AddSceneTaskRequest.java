/*
 * Builds the AddSceneTaskRequest message. The constructor copies the user name, device id, task
 * name and ExeEnable flag into a SessionBody subclass. It then turns each SensorInfo2 of the two
 * input lists into a Data entry that keeps only id, name and type. The result is stored in the
 * inherited Body field, with the if-list and the exe-list going through the same copy step into
 * IfSensorList and ExeSensorList.
 */
package com.obravia.platform.api.request;

import com.obravia.platform.api.model.SensorInfo2;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建场景任务<br/>
 */
public class AddSceneTaskRequest extends Request
{
    public AddSceneTaskRequest(String userName, String deviceId, String sceneTaskName,
                               int exeEnable, List<SensorInfo2> ifSensors, List<SensorInfo2> exeSensors)
    {
        super("AddSceneTaskRequest");

        Body body = new Body();
        body.UserName = userName;
        body.DeviceId = deviceId;
        body.SceneTaskName = sceneTaskName;
        body.ExeEnable = exeEnable;

        // Both lists are created before their loops, so a null or empty input still yields an
        // empty list in the body, never null.
        body.IfSensorList = new ArrayList<>();

        for (int i = 0; ifSensors != null && i < ifSensors.size(); ++i)
        {
            Data _if = new Data();
            SensorInfo2 info = ifSensors.get(i);
            _if.SensorId = info.sensorId;
            _if.SensorName = info.sensorName;
            _if.SensorType = info.sensorType;

            body.IfSensorList.add(_if);
        }

        body.ExeSensorList = new ArrayList<>();

        for (int i = 0; exeSensors != null && i < exeSensors.size(); ++i)
        {
            Data _exe = new Data();
            SensorInfo2 info = exeSensors.get(i);
            _exe.SensorId = info.sensorId;
            _exe.SensorName = info.sensorName;
            _exe.SensorType = info.sensorType;

            body.ExeSensorList.add(_exe);
        }

        Body = body;
    }

    class Body extends SessionBody
    {
        public String UserName;
        public String DeviceId;
        public String SceneTaskName;
        public int ExeEnable;
        public List<Data> IfSensorList;
        public List<Data> ExeSensorList;
    }

    class Data
    {
        public String SensorId;
        public String SensorName;
        public int SensorType;
    }
}
