/*
 * Drives the device-side steps of adding a sensor and reports the outcome to a TextCallback as
 * text. startAdd stores the target id and sensor type, then either pairs a type 1 sensor directly
 * or asks the device to prepare for a new sensor. Each successful result in onDevResult triggers
 * the next command: prepare leads to a check, a check that found an id leads to adding it, and
 * pairing leads to setting the sensor's state. Success is reported when the add or the state
 * setting succeeds. A check that finds nothing is retried after three seconds, with no limit on
 * retries.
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

public class SensorItemPresenter extends BasePresenter<TextCallbacks.TextCallback> {
    /**
     * Set by startAdd and reused by every later step and by the retry timer, so all steps target
     * the same id.
     */
    private int deviceId;
    /**
     * Sensor type given to startAdd, passed on as the mode when a found sensor is added.
     */
    private int mode;

    @Override
    public void onResponse(ApiResult result) {

    }

    @Override
    public void onDevResult(String sn, DevResult result) {
        DevResult.DevCmd cmd = result.getDevCmd();
        int c = result.getResponseCode();
        switch (cmd) {
            case setPrepareNewIotSensor:
                if (c == 0) {
                    device.setCheckNewIotSensor(deviceId);
                }
                break;
            case setCheckNewIotSensor:
                SetCheckNewIotSensorResult state = (SetCheckNewIotSensorResult) result;
                // Branches on the result's own resultCode rather than the response code: 0 with an
                // id adds that sensor, 1 asks the screen to try again, and 0 without an id
                // schedules another check.
                int resultCode = state.resultCode;
                if (resultCode == 0 && state.iotSensorId != null && !state.iotSensorId.equals("")) {
                    device.addNewIotSensor(deviceId, state.iotSensorId, mode);
                } else if (resultCode == 1) {
                    view.onText("addAgain");
                } else if (resultCode == 0 && (state.iotSensorId == null || state.iotSensorId.equals(""))) {
                    // 未检测到传感器，3 秒后重新检测
                    final Timer timer = new Timer();
                    // A new Timer runs the check once after 3000 ms. Each empty result starts
                    // another timer, so checking continues until the result is something else; a
                    // timer is cancelled only if its call throws.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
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
            case pairIotStrobeSiren:
                if (c == 0) {

                    PairIotStrobeSirenResult mDevResult = (PairIotStrobeSirenResult) result;
                    String sensorId = mDevResult.iotSensorId;
                    // Turns on the paired sensor with fixed values (type 0, state 1, sensitivity
                    // 1, mode 1); its success comes back as setIotSensorState.
                    sendAddCommand(0, 1, sensorId, 1, 1);
                }
                break;
            case setIotSensorState:
                if (c == 0) {
                    view.onText("success");

                }
                break;
            case addNewIotSensor: {
                // Reads the response code through the concrete result type; only 0 reports
                // success, and failures send nothing to the view.
                int code = ((AddNewIotSensorResult) result).getResponseCode();
                if (code == 0)
                    view.onText("success");
            }
            break;
            default:
                break;

        }


    }

    /**
     * 可在该方法中发送命令
     */
    public boolean startAdd(int id, int sensorType) {
        deviceId = id;
        mode = sensorType;
        // Type 1 skips the prepare and check steps and pairs directly, passing the type as the
        // second argument.
        if (sensorType == 1) {
            return device.pairIotStrobeSiren(id, sensorType);
        } else {
            return device.setPrepareNewIotSensor(id);
        }
    }

    public boolean sendAddCommand(int type, int state, String sensorId, int sensitivity, int mode) {
        return device.setIotSensorState(type, state, sensorId, sensitivity, mode);
    }

}
