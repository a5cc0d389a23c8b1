/*
 * Declares the callback through which the sensor presenter hands a fetched sensor list to the
 * selection screen.
 */
package com.zaldefen.ulifeplus.ui.setting.scenetask.item;

import com.obravia.platform.api.model.SensorInfo;

import java.util.List;

public class SensorListContract {
    interface SensorListView {
        /**
         * 显示传感器列表
         * @param sensorList 传感器列表
         */
        void showSensorList(List<SensorInfo> sensorList);
    }
}
