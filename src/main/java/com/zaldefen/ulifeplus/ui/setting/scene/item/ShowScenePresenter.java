/*
 * Fetches a device's sensor list through dataManager and hands it to the view. isValidInput starts
 * the request, and the reply comes back through onResponse. Only a getDevSensorList command with
 * response code 0 passes its list to showSensors, and device results are not acted on.
 */
package com.zaldefen.ulifeplus.ui.setting.scene.item;

import com.obravia.platform.api.model.SensorInfo;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.GetDevSensorListResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

import java.util.List;

public class ShowScenePresenter extends BasePresenter<SceneListContract.SceneListView> {


    @Override
    public void onResponse(ApiResult result) {
        ApiResult.Command command = result.getCommand();
        int code = result.getResponseCode();
        switch (command) {
            case getDevSensorList:
                GetDevSensorListResult devSensorListResult = (GetDevSensorListResult) result;
                int sensorCode = devSensorListResult.getResponseCode();
                // A nonzero code leaves the view untouched, so the screen gets neither a list nor
                // its empty view.
                if (sensorCode == 0) {
                    List<SensorInfo> sensorInfoList = devSensorListResult.sensorList;
                    view.showSensors(sensorInfoList);
                }
                break;

        }
    }

    @Override
    public void onDevResult(String cookie, DevResult result) {
        DevResult.DevCmd cmd = result.getDevCmd();
        switch (cmd) {
            default:
                break;
        }
    }


    public boolean isValidInput(String deviceId) {
        return dataManager.getDevSensorList(deviceId);
    }
}
