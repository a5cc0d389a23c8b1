/*
 * Lets the user pick sensors of a device for a scene and returns the picks to the caller.
 * handleIntent reads the device id, the scene type and the names already chosen, and initData asks
 * the presenter for the device's sensors. showSensors then builds the list, filtering by type and
 * pre-checking the names already chosen. Each tap toggles a row's checkbox and keeps
 * checkedSensors in step. backClick packs the checked names and ids into the result intent before
 * finishing.
 */
package com.zaldefen.ulifeplus.ui.setting.scene.item;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.obravia.platform.api.model.SensorInfo;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.views.SettingItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowSceneListActivity extends BaseActivity<ShowScenePresenter>
        implements AdapterView.OnItemClickListener, SceneListContract.SceneListView {

    @BindView(R.id.text_title)
    TextView textViewTitle;
    @BindView(R.id.lv_scene)
    ListView lvScene;

    private String deviceId;
    private int sceneType;
    /**
     * These are sensor names, not ids; showSensors compares them against each sensor's sensorName.
     */
    private ArrayList<String> initialSensorIds;
    private List<Map<String, Object>> sensorItems;
    /**
     * Shares its map objects with sensorItems, and backClick reads names and ids from these maps
     * in the order they were checked.
     */
    private List<Map<String, Object>> checkedSensors = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_list_goscomm;
    }

    @Override
    protected void handleIntent(Intent intent) {
        deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
        sceneType = intent.getIntExtra("type", 0);
        initialSensorIds = intent.getStringArrayListExtra("sensorList");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        textViewTitle.setText(R.string.choice_sensor);
        presenter.isValidInput(deviceId);
        lvScene.setOnItemClickListener(this);
    }


    @Override
    public void showSensors(List<SensorInfo> sensorInfoList) {
        // The empty view is attached before the null check, so a null list still shows the
        // empty-state layout.
        View sensorEmptyView = LayoutInflater.from(this).inflate(R.layout.empty_scene_list, null);
        ((ViewGroup) lvScene.getParent()).addView(sensorEmptyView);
        lvScene.setEmptyView(sensorEmptyView);
        if (sensorInfoList == null) return;
        sensorItems = new ArrayList<>();


        for (int i = 0; i < sensorInfoList.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            SensorInfo info = sensorInfoList.get(i);
            String sensorId = info.sensorId;
            String sensorName = info.sensorName;
            int sensorType = info.sensorType;
            map.put("sensorName", sensorName);
            map.put("sensorId", sensorId);
            // For each sensor, the inner loop writes false until a name matches, then writes true,
            // adds the map to checkedSensors and stops. With an empty initialSensorIds, no
            // "checked" key is written at all.
            if (initialSensorIds != null) {
                for (int j = 0; j < initialSensorIds.size(); j++) {
                    if (initialSensorIds.get(j).equals(sensorName)) {
                        map.put("checked", true);
                        checkedSensors.add(map);
                        break;
                    } else {
                        map.put("checked", false);
                    }
                }

            }
            // Sensor type 1 is listed only for scene type 1, and types 2, 3 and 4 only for scene
            // type 0. For example, a type-3 sensor under sceneType 1 is left out of the rows, yet
            // if its name was pre-chosen its map is already in checkedSensors.
            if ((sensorType == 1 && sceneType == 1)
                    || (((sensorType == 4) || (sensorType == 3) || (sensorType == 2)) && sceneType == 0)) {
                sensorItems.add(map);
            }
        }
        // SimpleAdapter pairs the two arrays by position, binding "sensorName" to the left text
        // and "checked" to the right checkbox view.
        SimpleAdapter adapter = new SimpleAdapter(this, sensorItems, R.layout.scene_item
                , new String[]{"sensorName", "checked"}, new int[]{R.id.tv_left_text, R.id.cb_right_});
        lvScene.setAdapter(adapter);


    }

    @Override
    public void backClick(View view) {
        ArrayList<String> sensorName = new ArrayList<>();
        ArrayList<String> sensorIds = new ArrayList<>();
        for (int i = 0; i < checkedSensors.size(); i++) {
            Map<String, Object> map = checkedSensors.get(i);
            sensorName.add((String) map.get("sensorName"));
            sensorIds.add((String) map.get("sensorId"));
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("sensorNameList", sensorName);
        intent.putStringArrayListExtra("sensorIdList", sensorIds);
        // Result code 18 answers scene type 0 and 20 answers scene type 1; any other type sets no
        // result before finishing.
        if (sceneType == 0) {
            setResult(18, intent);
        } else {
            if (sceneType == 1) {
                setResult(20, intent);
            }
        }
        finish();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The new state is read back from the row's SettingItemView, so the map's "checked" entry
        // and checkedSensors follow what the view now shows.
        SettingItemView itemView = (SettingItemView) view.findViewById(R.id.add_scene);
        itemView.setBoxChecked(!itemView.getBoxChecked());
        sensorItems.get(position).put("checked", itemView.getBoxChecked());
        if (itemView.getBoxChecked()) {
            checkedSensors.add(sensorItems.get(position));
        } else {
            if (checkedSensors.contains(sensorItems.get(position))) {
                checkedSensors.remove(sensorItems.get(position));
            }
        }
    }
}
