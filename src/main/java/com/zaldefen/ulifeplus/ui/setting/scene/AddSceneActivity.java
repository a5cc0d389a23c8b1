/*
 * Edits one scene task, made of a name, a set of sensors and a set of conditions, all kept in the
 * private "scene" preferences file. handleIntent loads an existing scene's two sets when a scene
 * name arrives. The two add buttons open ShowSceneListActivity, and its results replace the
 * in-memory name lists wholesale. Saving adds the name to the shared name set, writes both lists
 * under keys suffixed with that name and returns to SceneTaskListActivity. The save action is
 * visible only while both lists have at least one row.
 */
package com.zaldefen.ulifeplus.ui.setting.scene;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.setting.scene.item.ShowSceneListActivity;
import com.zaldefen.ulifeplus.views.SettingItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AddSceneActivity extends BaseActivity<AddScenePresenter> {

    @BindView(R.id.text_title)
    TextView textViewTitle;
    @BindView(R.id.right_text)
    TextView textViewRight;

    @BindView(R.id.lv_sensor_list)
    ListView lvSensorList;
    @BindView(R.id.lv_condition_list)
    ListView lvConditionList;
    @BindView(R.id.tv_no_sensor)
    TextView tvNoSensor;
    @BindView(R.id.tv_no_condition)
    TextView tvNoCondition;
    @BindView(R.id.scene_name)
    SettingItemView tvSceneName;
    @BindView(R.id.tv_scene_task_delete)
    TextView tvSceneTaskDelete;

    /**
     * Device id received from the caller; it is passed on to the picker screen with each add
     * request.
     */
    private String deviceId;
    /**
     * Name the screen was opened with, or null for a new scene. It is the key suffix for loading
     * and the name that onDeleteClick removes.
     */
    private String sceneName;
    AlertDialog dialog;

    /**
     * Names shown in the sensor list. They are sent to the picker as the current selection and
     * saved as the scene's sensor set; onActivityResult swaps in a new list object.
     */
    private ArrayList<String> sensorNames = new ArrayList<>();
    private ArrayList<String> conditionNames = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_scene_goscomm;
    }

    @Override
    protected void handleIntent(Intent intent) {
        deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
        sceneName = intent.getStringExtra("sceneName");
        boolean showDelete = intent.getBooleanExtra("showDelete", false);
        if (showDelete) {
            tvSceneTaskDelete.setVisibility(View.VISIBLE);
        }
        // Without a name there is nothing stored to load, so the lists and labels keep whatever
        // the layout gives them.
        if (sceneName == null) {
            return;
        }
        SharedPreferences sceneTask = getSharedPreferences("scene", MODE_PRIVATE);
        // Keys are the prefix plus the scene name, so scene "Night" reads "sceneSetNight" and
        // "conditionSetNight"; each is null if that scene was never saved.
        Set<String> sensorSet = sceneTask.getStringSet("sceneSet" + sceneName, null);
        Set<String> conditionSet = sceneTask.getStringSet("conditionSet" + sceneName, null);
        tvSceneName.setRightText(sceneName);
        //展示场景传感器
        if (sensorSet == null) {
            tvNoSensor.setText(getResources().getText(R.string.no_add_sensor));
        } else {
            tvNoSensor.setText("");
            List<Map<String, String>> sensorList = new ArrayList<>();
            // Each stored name becomes a one-entry row map and is also appended to sensorNames, so
            // a later save or picker call starts from the loaded selection; row order follows the
            // set's iteration order, which the Set contract does not fix.
            Iterator<String> it = sensorSet.iterator();
            while (it.hasNext()) {
                Map<String, String> map = new HashMap<>();
                String sensor = it.next();
                map.put("sensor", sensor);
                sensorList.add(map);
                sensorNames.add(sensor);
            }
            SimpleAdapter adapter = new SimpleAdapter(AddSceneActivity.this,
                    sensorList, R.layout.checked_scene_item,
                    new String[]{"sensor"}, new int[]{R.id.tv_left_text});
            lvSensorList.setAdapter(adapter);
        }
        if (conditionSet == null) {
            tvNoCondition.setText(getResources().getText(R.string.no_add_sensor));
        } else {
            tvNoCondition.setText("");
            List<Map<String, String>> conditionList = new ArrayList<>();
            Iterator<String> it = conditionSet.iterator();
            while (it.hasNext()) {
                Map<String, String> map = new HashMap<>();
                String sensor = it.next();
                map.put("sensor", sensor);
                conditionList.add(map);
                conditionNames.add(sensor);
            }
            SimpleAdapter adapter = new SimpleAdapter(AddSceneActivity.this,
                    conditionList, R.layout.checked_scene_item,
                    new String[]{"sensor"}, new int[]{R.id.tv_left_text});
            lvConditionList.setAdapter(adapter);
        }
        // Save needs rows in both lists: for example, two sensors and zero conditions hides it.
        if (lvSensorList.getCount() > 0 && lvConditionList.getCount() > 0) {
            textViewRight.setVisibility(View.VISIBLE);
            textViewRight.setText(R.string.save);
        } else {
            textViewRight.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //设置标题
        textViewTitle.setText(R.string.scene_task);
    }

    @OnClick({R.id.add_scene, R.id.add_condition, R.id.right_text, R.id.scene_name})
    public void onClick(View view) {
        Intent intent;
        int type = 0;
        // Sensors use type 0 and request code 17, conditions use type 1 and request code 19;
        // onActivityResult pairs these with result codes 18 and 20.
        switch (view.getId()) {
            //增加场景设备
            case R.id.add_scene:
                intent = new Intent(AddSceneActivity.this, ShowSceneListActivity.class);
                intent.putExtra("EXTRA_DEVICE_ID", deviceId);
                type = 0;
                intent.putExtra("type", type);
                // Sends the current selection so the picker can show what is already chosen.
                intent.putStringArrayListExtra("sensorList", sensorNames);
                startActivityForResult(intent, 17);
                break;
            //增加场景条件
            case R.id.add_condition:
                intent = new Intent(AddSceneActivity.this, ShowSceneListActivity.class);
                intent.putExtra("EXTRA_DEVICE_ID", deviceId);
                type = 1;
                intent.putExtra("type", type);
                intent.putStringArrayListExtra("sensorList", conditionNames);
                startActivityForResult(intent, 19);
                break;
            //保存场景
            case R.id.right_text:
                SharedPreferences sceneTask = getSharedPreferences("scene", MODE_PRIVATE);
                SharedPreferences.Editor editor = sceneTask.edit();
                Set<String> sceneNameSet = sceneTask.getStringSet("sceneNameSet", null);
                if (sceneNameSet == null) {
                    sceneNameSet = new HashSet<>();
                } else {
                    //复制一份，直接修改取出的集合不会被写入磁盘
                    sceneNameSet = new HashSet<>(sceneNameSet);
                }

                // The key is the name currently displayed, so a scene renamed through the dialog
                // is written under its new name.
                String newSceneName = tvSceneName.getRightText();
                sceneNameSet.add(newSceneName);
                editor.putStringSet("sceneNameSet", sceneNameSet);

                // Copying each list into a HashSet drops duplicate names before storing.
                Set<String> sensorSet = new HashSet<>();
                sensorSet.addAll(sensorNames);
                Set<String> conditionSet = new HashSet<>();
                conditionSet.addAll(conditionNames);
                editor.putStringSet("sceneSet" + newSceneName, sensorSet);
                editor.putStringSet("conditionSet" + newSceneName, conditionSet);
                // A saved scene is marked enabled; SceneTaskListActivity shows and toggles this
                // flag.
                editor.putBoolean("exec" + newSceneName, true);
                // commit writes synchronously, so the list screen started next reads the new data.
                editor.commit();
                // The editor finishes after starting the list, so it is not left on the back
                // stack.
                startActivity(new Intent(this, SceneTaskListActivity.class));
                finish();

                break;
            case R.id.scene_name:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = LayoutInflater.from(this);
                View view1 = inflater.inflate(R.layout.dialog_item, null);
                TextView textView = (TextView) view1.findViewById(R.id.tv_title);
                textView.setText(R.string.rename);
                builder.setView(view1);
                // Kept in a field because onDialogClick reads the typed name from it and dismisses
                // it.
                dialog = builder.show();
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SimpleAdapter adapter;
        // Only a matching request and result pair replaces a list; any other result leaves both
        // lists as they were, though the save check below still runs.
        if (requestCode == 17 && resultCode == 18) {
            sensorNames = data.getStringArrayListExtra("sensorNameList");
            if (sensorNames == null || sensorNames.size() < 1) {
                tvNoSensor.setText(getResources().getText(R.string.no_add_sensor));

            } else {
                tvNoSensor.setText("");
            }
            // Rows are rebuilt from the returned list under the key "sensorName", which the
            // adapter maps to the row's left text.
            List<Map<String, String>> list = new ArrayList<>();
            for (int i = 0; i < sensorNames.size(); i++) {
                Map<String, String> map = new HashMap<>();
                map.put("sensorName", sensorNames.get(i));
                list.add(map);
            }
            adapter = new SimpleAdapter(AddSceneActivity.this, list, R.layout.checked_scene_item,
                    new String[]{"sensorName"}, new int[]{R.id.tv_left_text});
            lvSensorList.setAdapter(adapter);
        } else if (requestCode == 19 && resultCode == 20) {
            conditionNames = data.getStringArrayListExtra("sensorNameList");

            if (conditionNames == null || conditionNames.size() < 1) {
                tvNoCondition.setText(getResources().getText(R.string.no_add_condition));
            }else{
                tvNoCondition.setText("");
            }
            List<Map<String, String>> list = new ArrayList<>();
            for (int i = 0; i < conditionNames.size(); i++) {
                Map<String, String> map = new HashMap<>();
                map.put("sensorName", conditionNames.get(i));
                list.add(map);
            }
            adapter = new SimpleAdapter(AddSceneActivity.this, list, R.layout.checked_scene_item,
                    new String[]{"sensorName"}, new int[]{R.id.tv_left_text});
            lvConditionList.setAdapter(adapter);
        }
        // Same rule as in handleIntent, re-checked after every result.
        if (lvSensorList.getCount() > 0 && lvConditionList.getCount() > 0) {
            textViewRight.setVisibility(View.VISIBLE);
            textViewRight.setText(R.string.save);
        } else {
            textViewRight.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the rename dialog's buttons; it relies on the dialog field set by the scene_name
     * click.
     */
    public void onDialogClick(View view) {
        switch (view.getId()) {
            case R.id.tv_positive://确定
                //获取弹出框中输入的地址名称
                TextView etAddressName = (TextView) dialog.findViewById(R.id.et_address_name);
                // Input is trimmed first, so "  Hall  " becomes "Hall", four characters.
                String addressName = etAddressName.getText().toString().trim();//用户输入的地址名
                //判断用户是否有输入名称
                if (addressName.equals("")) {
                    Toast.makeText(AddSceneActivity.this, getResources().getString(R.string.null_string), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    //判断地址名称是否超过15个字符
                    if (addressName.length() > 15) {
                        Toast.makeText(AddSceneActivity.this, getResources().getString(R.string.long_string), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        tvSceneName.setRightText(addressName);
                    }
                }
            // A valid name falls through from the positive case to here, so both buttons end by
            // closing the dialog.
            case R.id.tv_nagetive:
                dialog.dismiss();
                break;
        }
    }

    /**
     * Removes the current scene name from the stored name set and commits the change. It then
     * opens the list if any names remain, or a blank editor if none are left.
     */
    public void onDeleteClick(View view) {
        SharedPreferences sceneTask = getSharedPreferences("scene", MODE_PRIVATE);

        SharedPreferences.Editor editor = sceneTask.edit();
        //复制一份，直接修改取出的集合不会被写入磁盘
        Set<String> sceneNameSet = new HashSet<>(sceneTask.getStringSet("sceneNameSet", null));
        sceneNameSet.remove(sceneName);
        // The removal and re-put go into the same editor, so the commit stores only the new set.
        editor.remove("sceneNameSet");
        editor.putStringSet("sceneNameSet", sceneNameSet);
        editor.commit();
        Intent intent;
        // Deleting the only scene leaves a size of 0, so a blank AddSceneActivity opens instead of
        // the list.
        if (sceneNameSet != null && sceneNameSet.size() > 0) {
            intent = new Intent(this, SceneTaskListActivity.class);
        } else {
            intent = new Intent(this, AddSceneActivity.class);
        }
        intent.putExtra("EXTRA_DEVICE_ID", presenter.deviceId);
        startActivity(intent);
        finish();
    }
}
