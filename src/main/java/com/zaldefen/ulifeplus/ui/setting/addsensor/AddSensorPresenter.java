/*
 * Routes results of sensor-related requests to an AddSensorContract.View2. Server responses arrive
 * in onResponse and device results in onDevResult, and each is switched on the command that
 * produced it. The public methods only issue requests through the inherited device and dataManager
 * helpers and return whether the request was sent; the outcome comes back later through those two
 * callbacks. addSensor records finishOnSuccess before sending modifyDevSensorInfo, and the flag is
 * read when that command's response arrives, so a second addSensor call before the first response
 * overwrites it.
 */
package com.zaldefen.ulifeplus.ui.setting.addsensor;

import com.obravia.platform.api.model.SensorInfo;
import com.obravia.platform.api.request2.GetDevSensorListResult;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.model.IotSensorInfo;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetIotSensorStateResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

import java.util.List;

public class AddSensorPresenter extends BasePresenter<AddSensorContract.View2> {
    /**
     * Set by addSensor and read only in the modifyDevSensorInfo branch; it is false by default, so
     * a successful modify without a prior addSensor call shows nothing.
     */
    private boolean finishOnSuccess;

    @Override
    public void onResponse(ApiResult result) {
        ApiResult.Command cmd = result.getCommand();
        int code = result.getResponseCode();
        // Commands without a case here skip the switch and are ignored, as are the add and delete
        // sensor responses whatever their code.
        switch (cmd) {
            case addDeviceSensor: {
                //添加设备感应器，无需处理
            }
            break;
            case deleteDeviceSensor: {
                // 删除设备感应器，无需处理
            }
            break;
            case getDevSensorList: {
                // The cast relies on getDevSensorList responses being delivered as
                // GetDevSensorListResult; only a zero response code passes the list on to the
                // view.
                GetDevSensorListResult resultDevSensor = (GetDevSensorListResult) result;

                if (resultDevSensor.getResponseCode() == 0) {
                    List<SensorInfo> devSensorList = resultDevSensor.sensorList;
                    view.showDevSensors(devSensorList);
                }
            }
            break;
            case modifyDevSensorInfo: {
                if (code == 0) {
                    if (finishOnSuccess)
                        view.showAddSuccess();
                }
            }
            break;
        }
    }

    @Override
    public void onDevResult(String sn, DevResult result) {
        DevResult.DevCmd cmd = result.getDevCmd();
        int code = result.getResponseCode();
        // Only a zero code reaches the view for either command; non-zero results are dropped
        // without telling the view.
        switch (cmd) {
            case getIotSensorState: {
                if (code == 0) {
                    GetIotSensorStateResult resultState = (GetIotSensorStateResult) result;
                    List<IotSensorInfo> iotSensorInfoList = resultState.iotSensorInfos;
                    view.showIotSensors(iotSensorInfoList);
                }
                break;
            }
            case deleteIotSensor: {
                if (code == 0) {
                    // A successful deleteIotSensor ends the add flow on the view.
                    view.finishAdding();
                }
            }
            break;
        }
    }

    /**
     * 发送设备指定命令
     */
    public boolean sendDeviceCommand(int userId, int devId,
                                     String cmd) {
        return device.getIotSensorState(userId, devId, cmd);
    }

    /**
     * 可在该方法中发送命令
     */
    public boolean sendSensorCommand(int type, int state, String sensorId, int sensitivity, int mode) {
        return device.setIotSensorState(type, state, sensorId, sensitivity, mode);
    }

    /**
     * 发送指定命令
     */
    public boolean sendCommandWithId(int id, String param) {
        return device.deleteIotSensor(id, param);
    }


    public boolean checkSensorState(String updateSensorName) {
        return dataManager.getDevSensorListForUser(updateSensorName);
    }

    public boolean updateSensorName(String deviceId, String sensorName) {
        //修改名称
        return dataManager.deleteDeviceSensor(deviceId, sensorName);

    }

    /**
     * 添加设备上的传感器
     */
    public boolean addDeviceSensor(String from, String to, int iotSensorType, int reordrId,
                                   String iotSensorId, String iotSensorName) {
        return dataManager.addDeviceSensor(from, to, iotSensorType, reordrId, iotSensorId, iotSensorName);
    }

    /**
     * Stores the flag first, then sends modifyDevSensorInfo; the response handler shows success
     * only when the flag was true and the code is 0.
     */
    public boolean addSensor(String from, String to, int sensorType, String sensorName, boolean finishOnSuccess) {
        this.finishOnSuccess = finishOnSuccess;
        return dataManager.modifyDevSensorInfo(from, to, sensorType, sensorName);
    }
}
