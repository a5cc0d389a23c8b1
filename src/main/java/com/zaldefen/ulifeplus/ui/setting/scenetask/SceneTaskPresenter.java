/*
 * Connects the scene task screen to the data and device layers. queryScenes, updateSceneTask and
 * isValidSceneId send their requests through dataManager, and updateIotSensor goes through device;
 * each returns the boolean of that call. Replies come back through onResponse and onDevResult. A
 * getSceneTaskList response with code 0 goes to showSceneTasks, and a getIotSensorState device
 * result with code 0 goes to showSensorStates.
 */
package com.zaldefen.ulifeplus.ui.setting.scenetask;

import com.obravia.platform.api.model.SceneTask;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.SceneTaskListRequest;
import com.obravia.platform.device.model.IotSensorInfo;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetIotSensorStateResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

import java.util.List;

public class SceneTaskPresenter extends BasePresenter<SceneTaskContract.SceneTaskView> {

    @Override
    public void onResponse(ApiResult result) {
        ApiResult.Command command = result.getCommand();
        int code = result.getResponseCode();
        switch (command) {
            case getSceneTaskList:
                // For this command, the result object is a SceneTaskListRequest, which carries the
                // task list.
                SceneTaskListRequest request = (SceneTaskListRequest) result;
                if (request.getResponseCode() == 0) {
                    List<SceneTask> sceneTaskList = request.sceneTaskList;
                    view.showSceneTasks(sceneTaskList);
                }

                break;
        }
    }

    @Override
    public void onDevResult(String cookie, DevResult result) {
        DevResult.DevCmd cmd = result.getDevCmd();
        int code = result.getResponseCode();
        switch (cmd) {
            case getIotSensorState:
                // The code is checked before the cast, so a failed reply never reaches the view.
                if (code == 0) {
                    GetIotSensorStateResult result1 = (GetIotSensorStateResult) result;
                    List<IotSensorInfo> iotSensorInfos = result1.iotSensorInfos;
                    view.showSensorStates(iotSensorInfos);
                }
                break;
        }


    }


    public boolean isValidSceneId(int sceneId) {
        return dataManager.getSceneIfExeList(sceneId);
    }

    /**
     * Arguments pass straight through; SceneTaskListActivity sends msgPush 0 and its lastExecState
     * as exeEnable.
     */
    public boolean updateIotSensor(int msgPush, int sensorType, String sensorId, int onOff, int exeEnable) {
        return device.setIotSensorState(msgPush, sensorType, sensorId, onOff, exeEnable);
    }

    public boolean queryScenes(String userName, String deviceId) {
        return dataManager.getSceneTaskList(userName, deviceId);
    }

    public boolean updateSceneTask(String userName, String deviceId, int sceneTaskId,
                                   String sceneName, int exeEnable) {
        return dataManager.modifySceneTask(userName, deviceId, sceneTaskId, sceneName, exeEnable);
    }
}
