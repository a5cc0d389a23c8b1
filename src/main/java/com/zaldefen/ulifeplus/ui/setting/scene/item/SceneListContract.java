/*
 * Declares the view callback that receives a device's fetched SensorInfo list.
 */
package com.zaldefen.ulifeplus.ui.setting.scene.item;

import com.obravia.platform.api.model.SensorInfo;

import java.util.List;

public class SceneListContract {
    interface SceneListView {
        void showSensors(List<SensorInfo> sensorInfoList);

    }
}
