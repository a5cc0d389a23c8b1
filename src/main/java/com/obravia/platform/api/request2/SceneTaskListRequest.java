/*
 * Converts a getSceneTaskList reply into SceneTask models carrying each task's id, name and
 * exeEnable flag. Success is judged by the ResultCode in the parsed JSON.
 */
package com.obravia.platform.api.request2;

import com.obravia.platform.api.model.SceneTask;
import com.obravia.platform.api.response.GetSceneTaskListResponse;

import java.util.ArrayList;
import java.util.List;

public class SceneTaskListRequest extends ApiResult {
    public List<SceneTask> sceneTaskList;

    public SceneTaskListRequest(int eventType, int result, String json) {
        super(Command.getSceneTaskList, eventType, result, json);
    }

    @Override
    protected void parseResponse(String json) {
        GetSceneTaskListResponse response = gson.fromJson(json, GetSceneTaskListResponse.class);
        if (response == null || response.ResultCode != 0) {
            //error
        } else {
            //success
            if (response.Body != null) {
                // The list is created whenever Body exists, so an absent SceneTaskList gives an
                // empty list; without Body, or with a non-zero ResultCode, sceneTaskList keeps the
                // value it already held.
                sceneTaskList = new ArrayList<>();
                for (int i = 0; response.Body.SceneTaskList != null; i++) {
                    if (i >= response.Body.SceneTaskList.size()) {
                        break;
                    }
                    SceneTask sceneTask = new SceneTask();
                    GetSceneTaskListResponse.Data d = response.Body.SceneTaskList.get(i);
                    sceneTask.sceneTaskId = d.SceneTaskId;
                    // The JSON field SceneTaskName is stored in sceneName.
                    sceneTask.sceneName = d.SceneTaskName;
                    sceneTask.exeEnable = d.ExeEnable;
                    sceneTaskList.add(sceneTask);
                }
            }
        }
    }

}
