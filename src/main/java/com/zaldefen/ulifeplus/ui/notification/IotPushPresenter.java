/*
 * Checks whether the pushed sensor takes part in any enabled scene. loadPush stores the sensor id
 * and requests the scene task list. Each enabled task in that reply triggers a request for its
 * sensor list. A sensor list containing the stored id sets matched and calls the view's onDismiss.
 * All replies arrive through onResponse, switched on the request's command.
 */
package com.zaldefen.ulifeplus.ui.notification;

import com.obravia.platform.api.model.SceneTask;
import com.obravia.platform.api.model.SensorInfo2;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.SceneIfExeListRequest;
import com.obravia.platform.api.request2.SceneTaskListRequest;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

public class IotPushPresenter extends BasePresenter<NotificationCallbacks.Callback> {


    /**
     * Sensor id from loadPush, compared with each returned sensorId; while null, nothing matches.
     */
    private String deviceId2;
    /**
     * Once true, no further sensor-list requests are sent, though requests already in flight still
     * answer.
     */
    private boolean matched = false;

    @Override
    public void onDevResult(String s, DevResult devResult) {

    }

    @Override
    public void onResponse(ApiResult result) {
        ApiResult.Command cmd = result.getCommand();
        int resCode = result.getResponseCode();
        switch (cmd) {
            case getSceneTaskList: // 获取场景执行任务列表
                SceneTaskListRequest request = (SceneTaskListRequest) result;
                int responseCode = request.getResponseCode();
                if (responseCode == 0) {
                    // Each task with exeEnable 1 gets its own request, so several may be
                    // outstanding at once.
                    for (SceneTask s : request.sceneTaskList) {
                        if (s.exeEnable == 1) {
                            if(!matched){
                                hasFeature(s.sceneTaskId);
                            }
                        }
                    }
                }
                break;
            case getSceneIfExeList:
                if (resCode == 0) {
                    // Every matching sensor calls onDismiss, so the view can be told more than
                    // once.
                    for (SensorInfo2 d : ((SceneIfExeListRequest) result).exeSensorList) {
                        if((deviceId2 != null && deviceId2.equals(d.sensorId))){
                            // 场景中有触发该推送的设备，显示声音图标
                            matched = true;
                            view.onDismiss();
                        }
                    }
                }
                break;
            default:
                return;
        }
    }

    /**
     * deviceId2 is stored before the request goes out, because the sensor-list replies compare
     * against it.
     */
    public void loadPush(String deviceId, String userName, String devHasPwd){
        deviceId2 = deviceId;
        verifyUser(userName, devHasPwd);
    }

    public boolean hasFeature(int triDevId) {
        return dataManager.getSceneIfExeList(triDevId);
    }

    public boolean verifyUser(String usr, String pwd) {
        return dataManager.getSceneTaskList(usr, pwd);
    }

    /**
     * Passes the status to device.setSoundState and returns its boolean.
     */
    public boolean checkStatus(int status) {
        return device.setSoundState(status);
    }
}
