/*
 * Turns SensorItem objects into rows for a SimpleAdapter bound to the sensor_item layout, where
 * each row maps the sensor name to item_tv and a boolean on/off flag to sb_switch.
 */
package com.zaldefen.ulifeplus.ui.setting.addsensor;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.SimpleAdapter;

import com.zaldefen.ulifeplus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SensorAdapterFactory
 */
public class SensorAdapterFactory {

    public static ListAdapter createAdapter(Context context, List<SensorItem> lists) {
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < lists.size(); i++) {

            Map<String, Object> map = new HashMap<String, Object>();
            map.put("sensorName", lists.get(i).getSensorName());
            int state = lists.get(i).getSensorState();
            // Any non-zero state counts as on: 0 gives false, while 1 or any other value gives
            // true. An empty list yields an adapter with no rows.
            if (lists.get(i).getSensorState() == 0) {
                map.put("sensorState", false);
            } else {
                map.put("sensorState", true);
            }
            data.add(map);
        }

        // The key array and the view id array are matched by position, so their order must stay
        // aligned.
        return new SimpleAdapter(context, data, R.layout.sensor_item, new String[]{"sensorName", "sensorState"},
                new int[]{R.id.item_tv, R.id.sb_switch});
    }
}
