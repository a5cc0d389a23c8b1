/*
 * Holds the scene-task list reply. Each entry carries the numeric SceneTaskId, its name and an int
 * ExeEnable.
 */
package com.obravia.platform.api.response;

import java.util.List;

/**
 * 场景任务列表应答
 */
public class GetSceneTaskListResponse extends BaseResponse {
    public Body Body;

    public static class Body {
        public List<Data> SceneTaskList;
    }

    public static class Data {
        public int SceneTaskId;
        public String SceneTaskName;
        public int ExeEnable;
    }
}
