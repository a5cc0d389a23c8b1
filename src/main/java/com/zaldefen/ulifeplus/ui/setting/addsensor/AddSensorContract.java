/*
 * Declares the callbacks a sensor-adding screen implements so AddSensorPresenter can push sensor
 * lists, completion and success signals back to it.
 */
package com.zaldefen.ulifeplus.ui.setting.addsensor;

import com.obravia.platform.api.model.SensorInfo;
import com.obravia.platform.device.model.IotSensorInfo;

import java.util.List;

public class AddSensorContract {

    interface View2 {
        void showIotSensors(List<IotSensorInfo> iotSensorInfoList);


        void showDevSensors(List<SensorInfo> devSensorList);


        void finishAdding();

        void showAddSuccess();
    }
}
