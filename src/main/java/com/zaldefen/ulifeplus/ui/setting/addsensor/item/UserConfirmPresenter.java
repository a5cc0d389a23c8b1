/*
 * Runs the device commands behind the confirmation screen and relays two events to a
 * SensorCallback: the paired sensor id through onName and a successful deletion through onCancel.
 * startAdd stores the id and type; type 1 pairs directly, and other types go through prepare,
 * check and add, with empty checks retried every three seconds. Once pairing succeeds it
 * immediately sets the sensor's state with fixed values. Results of state setting, of adding, and
 * a check code of 1 are received but change nothing.
 */
package com.zaldefen.ulifeplus.ui.setting.addsensor.item;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.AddNewIotSensorResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.PairIotStrobeSirenResult;
import com.obravia.platform.device.result.SetCheckNewIotSensorResult;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

import java.util.Timer;
import java.util.TimerTask;

public class UserConfirmPresenter extends BasePresenter<SensorCallbacks.SensorCallback> {
    private int deviceId;
    private int mode;

    @Override
    public void onResponse(ApiResult result) {

    }

    @Override
    public void onDevResult(String sn, DevResult result) {
        DevResult.DevCmd cmd = result.getDevCmd();
        int c = result.getResponseCode();
        switch (cmd) {
            case pairIotStrobeSiren: {
                if (c == 0) {

                    PairIotStrobeSirenResult mDevResult = (PairIotStrobeSirenResult) result;
                    String sensorId = mDevResult.iotSensorId;
                    // The view gets the id before the state command is sent, so a later deletion
                    // on No can name the sensor.
                    view.onName(sensorId);
                    sendAddCommand(0, 1, sensorId, 1, 1);
                }
            }
            break;
            case setIotSensorState:
                break;
            case deleteIotSensor:
                if (c == 0)
                    view.onCancel();
                break;
            case setPrepareNewIotSensor:
                if (c == 0) {
                    device.setCheckNewIotSensor(deviceId);
                }
                break;
            case setCheckNewIotSensor:
                SetCheckNewIotSensorResult state = (SetCheckNewIotSensorResult) result;
                int resultCode = state.resultCode;
                // A code of 0 with an id adds that sensor, 0 without one schedules a new check in
                // 3000 ms, and 1 is accepted with no action.
                if (resultCode == 0 && state.iotSensorId != null && !state.iotSensorId.equals("")) {
                    device.addNewIotSensor(deviceId, state.iotSensorId, mode);
                } else if (resultCode == 1) {
                } else if (resultCode == 0 && (state.iotSensorId == null || state.iotSensorId.equals(""))) {
                    // 未检测到传感器，3 秒后重新检测
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The device helper is checked before each retry, and an exception
                            // stops only this timer.
                            if (device != null) {
                                try {
                                    device.setCheckNewIotSensor(deviceId);
                                } catch (Exception e) {
                                    timer.cancel();
                                }
                            }
                        }
                    }, 3 * 1000);
                }
                break;
            case addNewIotSensor:
                ((AddNewIotSensorResult) result).getResponseCode();
                break;

            default:
                break;

        }

    }

    /**
     * 可在该方法中发送命令
     */
    public boolean startAdd(int id, int sensorType) {
        this.deviceId = id;
        this.mode = sensorType;
        if (sensorType == 1) {
            return device.pairIotStrobeSiren(deviceId, mode);
        } else {
            return device.setPrepareNewIotSensor(deviceId);
        }
    }

    public boolean sendAddCommand(int type, int state, String sensorId, int sensitivity, int mode) {
        return device.setIotSensorState(type, state, sensorId, sensitivity, mode);
    }

    /**
     * Asks the device to delete the sensor with the given id; the outcome arrives as
     * deleteIotSensor in onDevResult.
     */
    public boolean sendCommandWithId(int id, String param) {
        return device.deleteIotSensor(id, param);
    }
}
