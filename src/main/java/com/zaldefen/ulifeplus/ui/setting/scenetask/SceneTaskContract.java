/*
 * Declares the view callbacks through which the scene task presenter delivers the user's scene
 * tasks and the states of IoT sensors.
 */
package com.zaldefen.ulifeplus.ui.setting.scenetask;

import com.obravia.platform.api.model.SceneTask;
import com.obravia.platform.device.model.IotSensorInfo;

import java.util.List;

public class SceneTaskContract {

    interface SceneTaskView {

        void showSceneTasks(List<SceneTask> sceneTaskList);

        void showSensorStates(List<IotSensorInfo> iotSensorInfos);

    }
}
