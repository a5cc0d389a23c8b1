/*
 * Holds the IF and THEN items of one scene task. Body gives the SceneTaskId and two lists of
 * sensors, the conditions and the actions. Both lists use the same Data shape of id, name and
 * type.
 */
package com.obravia.platform.api.response;

import java.util.List;

/**
 * 场景IF/THEN子项应答
 */
public class GetSceneIfExeListResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public int SceneTaskId;
        public List<Data> IfSensorList;
        public List<Data> ExeSensorList;
    }

    public static class Data {
        public String SensorId;
        public String SensorName;
        public int SensorType;
    }
}
