/*
 * Lets the user pick sensors for a scene task and returns the choice to the calling screen. The
 * intent supplies a device id, a list mode and the ids already chosen. initData asks the presenter
 * to fetch the device's sensors, and showSensorList builds rows from the reply, filtering by mode
 * and pre-checking known ids. Each row is a map held both in mlist (rows shown) and selectedMlist
 * (rows chosen), so a click updates both. Either back action packs selectedMlist into three
 * parallel lists and finishes with a result code that depends on the mode.
 */
package com.zaldefen.ulifeplus.ui.setting.scenetask.item;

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

public class ShowSensorListActivity extends BaseActivity<ShowSensorPresenter>
        implements AdapterView.OnItemClickListener, SensorListContract.SensorListView {

    @BindView(R.id.text_title)
    TextView textViewTitle;
    @BindView(R.id.lv_scene)
    ListView lvScene;
    /**
     * Rows backing the adapter, each a map with the keys sensorName, sensorId, sensorType and,
     * when prior ids were given, checked.
     */
    private List<Map<String, Object>> mlist;
    /**
     * 上一次选择的传感器id
     */
    private ArrayList<String> selectedSensorIds;
    /**
     * Chosen rows, holding the same map objects as mlist, in the order they were chosen or
     * pre-selected.
     */
    private List<Map<String, Object>> selectedMlist = new ArrayList<>();
    /**
     * List mode from the extra type, default 0; it picks the empty-list text, which sensor types
     * are shown and the result code.
     */
    private int type;
    private String mDeviceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_list_goscomm;
    }

    @Override
    protected void handleIntent(Intent intent) {
        mDeviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
        type = intent.getIntExtra("type", 0);

        // 已经选中的传感器id
        selectedSensorIds = intent.getStringArrayListExtra("sensorIdList");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        textViewTitle.setText(R.string.choice_sensor);
        // The returned flag is ignored; rows arrive later through showSensorList.
        presenter.isDeviceIdValid(mDeviceId);
        lvScene.setOnItemClickListener(this);
    }

    @Override
    public void showSensorList(List<SensorInfo> sensorList) {
        // The empty view is built and added before the null check, so a null reply still shows the
        // empty text.
        View emptyScene = LayoutInflater.from(this).inflate(R.layout.empty_scene_list, null);
        TextView emptyTextView = (TextView) emptyScene.findViewById(R.id.textView2);
        if (type == 1) {
            emptyTextView.setText(getString(R.string.empty_condition_list));
        } else if (type == 0) {
            emptyTextView.setText(getString(R.string.empty_scene_list));
        }
        ((ViewGroup) lvScene.getParent()).addView(emptyScene);
        lvScene.setEmptyView(emptyScene);
        if (sensorList == null) {
            return;
        }

        mlist = new ArrayList<>();
        for (int i = 0; i < sensorList.size(); i++) {
            Map<String, Object> item = new HashMap<>();
            SensorInfo sensor = sensorList.get(i);
            String sensorId = sensor.sensorId;
            String sensorName = sensor.sensorName;
            int sensorType = sensor.sensorType;

            // 传感器名字
            item.put("sensorName", sensorName);
            // 传感器id
            item.put("sensorId", sensorId);
            // 传感器类型
            item.put("sensorType", sensorType);
            // Each non-matching id writes false and a match overwrites it with true and stops, so
            // the final value is right; with an empty id list, checked is never set.
            if (selectedSensorIds != null) {
                // 判断是否被选中的传感器
                for (int j = 0; j < selectedSensorIds.size(); j++) {
                    String selectedId = selectedSensorIds.get(j);
                    if (selectedId.equals(sensorId)) {
                        item.put("checked", true);
                        // 将默认选中的传感器加入选择列表
                        selectedMlist.add(item);

                        break;
                    }
                    item.put("checked", false);
                }
            }

            // Mode 1 keeps only type 1 sensors, mode 0 keeps types 2, 3 and 4. A pre-selected
            // sensor was already added to selectedMlist above, so in mode 0 a pre-selected type 1
            // sensor is hidden but still returned.
            if (sensorType == 1 && type == 1 || ((sensorType == 4 || sensorType == 3 || sensorType == 2) && type == 0)) {
                mlist.add(item);
            }
        }
        // Maps the sensorName and checked keys onto the row's left text and right-hand view.
        SimpleAdapter adapter = new SimpleAdapter(
                this,
                mlist,
                R.layout.scene_item,
                new String[]{"sensorName", "checked"},
                new int[]{R.id.tv_left_text, R.id.cb_right_}
        );
        lvScene.setAdapter(adapter);
    }

    @Override
    public void backClick(View view) {
        // The title-bar back returns the selection instead of just closing.
        returnSelection();
    }

    @Override
    public void onBackPressed() {
        // System back also returns the selection rather than calling the default back handling.
        returnSelection();
    }

    /**
     * 保存选中的传感器回到上个页面
     */
    public void returnSelection() {
        // Unpacks selectedMlist into three parallel lists; index i in each refers to the same
        // sensor.
        ArrayList<String> sensorNameList = new ArrayList<>();
        ArrayList<String> sensorIdList = new ArrayList<>();
        ArrayList<Integer> sensorTypeList = new ArrayList<>();
        for (int i = 0; i < selectedMlist.size(); i++) {
            Map<String, Object> map = selectedMlist.get(i);
            sensorNameList.add((String) map.get("sensorName"));
            sensorIdList.add((String) map.get("sensorId"));
            sensorTypeList.add((Integer) map.get("sensorType"));
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("sensorNameList", sensorNameList);
        intent.putStringArrayListExtra("sensorIdList", sensorIdList);
        intent.putIntegerArrayListExtra("sensorTypeList", sensorTypeList);
        // Code 18 for mode 0 and 20 for mode 1; for any other mode no result is set before
        // finishing.
        if (type == 0) {
            setResult(18, intent);
        } else if (type == 1) {
            setResult(20, intent);
        }
        finish();
    }

    /**
     * 在点击后切换复选框的选中状态，并将选中的列表用selectedMlist维护
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Flips the row's box, then copies the new state into the row map so the adapter shows it
        // when the row is bound again.
        SettingItemView add_scene = (SettingItemView) view.findViewById(R.id.add_scene);
        boolean boxChecked = add_scene.getBoxChecked();
        add_scene.setBoxChecked(!boxChecked);
        mlist.get(position).put("checked", add_scene.getBoxChecked());
        // remove matches by Map equality, which compares contents, so it finds the same map that
        // was added earlier.
        if (add_scene.getBoxChecked()) {
            selectedMlist.add(mlist.get(position));
        } else {
            // 如果之前被选中，则从选中列表中删除
            if (selectedMlist.contains(mlist.get(position))) {
                selectedMlist.remove(mlist.get(position));
            }
        }
    }
}
