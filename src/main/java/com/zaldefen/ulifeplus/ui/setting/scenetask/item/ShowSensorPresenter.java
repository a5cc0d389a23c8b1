/*
 * Fetches a device's sensor list and passes it to the sensor selection screen. isDeviceIdValid
 * starts the request and returns the data manager's flag. The reply later reaches onResponse,
 * which forwards the list to the view only when getDevSensorList succeeds with code 0.
 */
package com.zaldefen.ulifeplus.ui.setting.scenetask.item;

import com.obravia.platform.api.model.SensorInfo;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.GetDevSensorListResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

import java.util.List;

public class ShowSensorPresenter extends BasePresenter<SensorListContract.SensorListView> {
    @Override
    public void onDevResult(String deviceId, DevResult devResult) {
        DevResult.DevCmd devCmd = devResult.getDevCmd();

        // No device results are acted on.
        switch (devCmd) {
        }
    }

    @Override
    public void onResponse(ApiResult apiResult) {
        ApiResult.Command command = apiResult.getCommand();
        int responseCode = apiResult.getResponseCode();

       switch (command) {
           case getDevSensorList:
               GetDevSensorListResult devSensorListResult = (GetDevSensorListResult) apiResult;
               // On a non-zero code the view is never called, so the screen gets neither rows nor
               // its empty view.
               if (devSensorListResult.getResponseCode() == 0) {
                   List<SensorInfo> sensorList = devSensorListResult.sensorList;
                   view.showSensorList(sensorList);
               }
               break;
        }
    }

    public boolean isDeviceIdValid(String deviceId) {
        return dataManager.getDevSensorList(deviceId);
    }
}
