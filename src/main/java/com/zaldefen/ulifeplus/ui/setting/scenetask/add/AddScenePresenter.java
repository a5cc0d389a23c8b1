/*
 * Turns requests from the scene screen into dataManager calls and routes the replies back to the
 * view. Each request method only starts a request, and its reply arrives later in onResponse.
 * onResponse switches on the command, casts the reply to its result type, and calls the view only
 * when the response code is 0. Nonzero codes reach the view through none of these calls. Device
 * results are ignored.
 */
package com.zaldefen.ulifeplus.ui.setting.scenetask.add;

import com.obravia.platform.api.model.SensorInfo;
import com.obravia.platform.api.model.SensorInfo2;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.GetDevSensorListResult;
import com.obravia.platform.api.request2.SceneIfExeListRequest;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

import java.util.List;

public class AddScenePresenter extends BasePresenter<AddSceneContract.View2> {

    @Override
    public void onDevResult(String devID, DevResult result) {

    }

    @Override
    public void onResponse(ApiResult resp) {
        ApiResult.Command action = resp.getCommand();
        int code = resp.getResponseCode();
        switch (action) {
            case getDevSensorList:
                GetDevSensorListResult getDevSensorListResult = (GetDevSensorListResult) resp;
                // Only a successful reply reaches the view; on failure showSensorList is not
                // called.
                if (getDevSensorListResult.getResponseCode() == 0) {
                    List<SensorInfo> sensorList = getDevSensorListResult.sensorList;
                    view.showSensorList(sensorList);
                }
                break;
            case getSceneIfExeList:
                if (code == 0) {
                    // The reply is cast to this class, whose fields carry the task id and both
                    // sensor lists.
                    SceneIfExeListRequest response = (SceneIfExeListRequest) resp;
                    int sceneTaskId = response.sceneTaskId;
                    List<SensorInfo2> exeSensorList = response.exeSensorList;
                    List<SensorInfo2> ifSensorList = response.ifSensorList;
                    // The execute list is passed first and the if list second, matching the
                    // contract's parameter order.
                    view.showSceneData(sceneTaskId, exeSensorList, ifSensorList);
                }
                break;
            case addSceneTask:
                if (code == 0) {
                    view.onAddSuccess();
                }
                break;
            case modifySceneTask:
                if (code == 0) {
                    view.onModifySuccess();
                }
                break;
            case deleteSceneTask:
                if (code == 0) {
                    view.onDeleteSuccess();
                }
                break;
            default:
                break;
        }

    }


    public void deleteScene(String account, String devId, int sceneTaskId) {
        dataManager.deleteSceneTask(account, devId, sceneTaskId);
    }

    public void addScene(String account, String devId, String sceneName, int execEnabel, List<SensorInfo2> execSensorList, List<SensorInfo2> ifSensorList) {
        // The device's scene task mode is set before the add request is sent.
        device.setSceneTaskMode(0,1);
        dataManager.addSceneTask(account, devId, sceneName, execEnabel, execSensorList, ifSensorList);
    }

    public boolean isExecEnable(int sceneid) {
        // The scene's lists arrive later through onResponse under getSceneIfExeList; the activity
        // ignores the returned boolean.
        return dataManager.getSceneIfExeList(sceneid);
    }

    public boolean hasSceneName(String devId) {
        // Requests the device's sensor list; the reply is handled under getDevSensorList.
        return dataManager.getDevSensorList(devId);
    }
    public boolean modifyScene(String account, String devId, int sceneTaskId, String sceneName, int execEnabel) {
        // Success is reported through onResponse under modifySceneTask, not through this return
        // value.
        return dataManager.modifySceneTask(account, devId, sceneTaskId, sceneName, execEnabel);
    }
}
