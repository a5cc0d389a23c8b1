/*
 * Declares the callbacks the scene presenter makes on its view: the device sensor list, an
 * existing task's lists, and success of add, modify and delete.
 */
package com.zaldefen.ulifeplus.ui.setting.scenetask.add;

import com.obravia.platform.api.model.SensorInfo;
import com.obravia.platform.api.model.SensorInfo2;

import java.util.List;

public class AddSceneContract {

    interface View2 {
        void showSensorList(List<SensorInfo> list);

        void onDeleteSuccess();

        void onAddSuccess();

        void onModifySuccess();

        void showSceneData(int sceneTaskId, List<SensorInfo2> exeSensorList, List<SensorInfo2> ifSensorList);
    }

}
