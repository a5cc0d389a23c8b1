/*
 * Lets the user build a new scene task for a device, or view, rename, modify and delete an
 * existing one. handleIntent reads the extras, and a nonzero task id asks the presenter for the
 * scene's lists. The reply arrives in showSceneData, which switches the screen to edit mode and
 * then requests the device's sensors; showSensorList marks scene entries the device no longer
 * reports. For a new scene, picker screens return names, ids and types through onActivityResult,
 * and Save appears once both lists have rows. Save adds or modifies depending on the task id, and
 * each success callback reopens the scene list.
 */
package com.zaldefen.ulifeplus.ui.setting.scenetask.add;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.obravia.platform.api.model.SensorInfo;
import com.obravia.platform.api.model.SensorInfo2;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.setting.scenetask.SceneTaskListActivity;
import com.zaldefen.ulifeplus.ui.setting.scenetask.item.ShowSensorListActivity;
import com.zaldefen.ulifeplus.views.SettingItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddSceneActivity extends BaseActivity<AddScenePresenter> implements AddSceneContract.View2 {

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
    @BindView(R.id.add_scene)
    SettingItemView sivAddScene;
    @BindView(R.id.add_condition)
    SettingItemView sivAddCondition;
    /**
     * Sent with every presenter call and handed back to the scene list screen.
     */
    private String deviceId;
    /**
     * Holds the rename dialog shown by onClick so onDialogClick can read its input and dismiss it;
     * it stays null until the scene name row is clicked.
     */
    AlertDialog dialog;
    private String sceneName;
    /**
     * 0, the default when the extra is missing, means a new scene; any other value marks an
     * existing task and switches Save from add to modify.
     */
    private int sceneTaskId;

    //sensor
    private ArrayList<String> sensorNames = new ArrayList<>();
    /**
     * sensorNames, sensorIds and sensorTypes are parallel lists read by the same index when Save
     * builds the execute list, and each picker result replaces all three.
     */
    private ArrayList<String> sensorIds = new ArrayList<>();
    private ArrayList<Integer> sensorTypes = new ArrayList<>();

    //condition
    private ArrayList<String> conditionNames = new ArrayList<>();
    /**
     * Parallel condition lists, kept in step the same way as the sensor lists above.
     */
    private ArrayList<String> conditionIds = new ArrayList<>();
    private ArrayList<Integer> conditionTypes = new ArrayList<>();
    /**
     * Defaults to 1 when the extra is absent and is sent only by modifyScene; a new scene is
     * always added with 1.
     */
    private int exeEnable;
    /**
     * Set only by showSceneData for an existing task, so for a new scene these stay null and
     * showSensorList skips both blocks.
     */
    List<SensorInfo2> sensors;
    List<SensorInfo2> conditions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_scene_goscomm;
    }

    @Override
    public void showSceneData(int sceneTaskId, List<SensorInfo2> conditions, List<SensorInfo2> sensors) {
        this.conditions = conditions;
        this.sensors = sensors;
        // An existing scene can only be renamed or deleted here: Save stays hidden until a rename
        // and both add rows are disabled.
        tvSceneTaskDelete.setVisibility(View.VISIBLE);
        textViewRight.setVisibility(View.GONE);
        sivAddScene.setEnabled(false);
        sivAddCondition.setEnabled(false);
        tvSceneName.setRightText(sceneName);
        // Requests the device's current sensors; the reply reaches showSensorList, which needs the
        // two lists stored above.
        presenter.hasSceneName(deviceId);
    }

    @Override
    protected void handleIntent(Intent intent) {
        deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
        sceneName = intent.getStringExtra("sceneName");
        sceneTaskId = intent.getIntExtra("sceneTaskId", 0);
        exeEnable = intent.getIntExtra("exeEnable", 1);

        if (sceneTaskId != 0) {
            presenter.isExecEnable(sceneTaskId);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        textViewTitle.setText(R.string.scene_task);
    }

    @Override
    public void showSensorList(List<SensorInfo> list) {
        if (sensors != null) {
            List<Map<String, Object>> sensorListItem = new ArrayList<>();
            // For each scene entry, the device list is searched linearly by sensorId, and an entry
            // not found gets the already_delete text appended. Example: the scene holds ids A and
            // B but the device reports only A, so B's row shows its name plus that suffix. A null
            // device list marks every entry.
            for (SensorInfo2 sensorInfo : sensors) {
                boolean isExist = false;
                if (list != null) {
                    for (SensorInfo sensor : list) {
                        if (sensor.sensorId.equals(sensorInfo.sensorId)) {
                            isExist = true;
                            break;
                        }
                    }
                }

                Map<String, Object> sensorMap = new HashMap<>();
                sensorMap.put("sensor", isExist ? sensorInfo.sensorName : sensorInfo.sensorName + getResources().getString(R.string.already_delete));
                sensorListItem.add(sensorMap);
            }
            SimpleAdapter sensorAdapter = new SimpleAdapter(this, sensorListItem, R.layout.checked_scene_item, new String[]{"sensor"}, new int[]{R.id.tv_left_text});
            lvSensorList.setAdapter(sensorAdapter);
            // An empty list shows the placeholder text; otherwise the placeholder is cleared.
            tvNoSensor.setText(sensors.size() < 1 ? getResources().getText(R.string.no_add_sensor) : "");
        }
        if (conditions != null) {
            List<Map<String, Object>> conditionListItem = new ArrayList<>();
            for (SensorInfo2 sensorInfo : conditions) {
                boolean isExist = false;
                if (list != null) {
                    for (SensorInfo sensor : list) {
                        if (sensor.sensorId.equals(sensorInfo.sensorId)) {
                            isExist = true;
                            break;
                        }
                    }
                }
                Map<String, Object> sensorMap = new HashMap<>();
                sensorMap.put("sensor", isExist ? sensorInfo.sensorName : sensorInfo.sensorName + getResources().getString(R.string.already_delete));
                conditionListItem.add(sensorMap);
            }

            SimpleAdapter conditionAdapter = new SimpleAdapter(this, conditionListItem, R.layout.checked_scene_item, new String[]{"sensor"}, new int[]{R.id.tv_left_text});
            lvConditionList.setAdapter(conditionAdapter);
            // Same placeholder rule for the condition list.
            tvNoCondition.setText(conditions.size() < 1 ? getResources().getText(R.string.no_add_condition) : "");
        }

    }

    @Override
    public void onDeleteSuccess() {
        // Returns to the scene list for the same device and finishes, so Back does not come back
        // to this screen; add and modify do the same.
        Intent intentGoAddScene = new Intent(this, SceneTaskListActivity.class);
        intentGoAddScene.putExtra("EXTRA_DEVICE_ID", deviceId);
        startActivity(intentGoAddScene);
        finish();
    }

    @Override
    public void onAddSuccess() {
        Intent intentGoAddScene = new Intent(this, SceneTaskListActivity.class);
        intentGoAddScene.putExtra("EXTRA_DEVICE_ID", deviceId);
        startActivity(intentGoAddScene);
        finish();
    }

    @Override
    public void onModifySuccess() {
        Intent intentGoAddScene = new Intent(this, SceneTaskListActivity.class);
        intentGoAddScene.putExtra("EXTRA_DEVICE_ID", deviceId);
        startActivity(intentGoAddScene);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A picker closed without result data leaves both lists as they were.
        if (intent == null) {
            return;
        }
        // 从sensorList界面回来
        ArrayList<String> stringArrayListExtra = intent.getStringArrayListExtra("sensorNameList");
        ArrayList<String> stringArrayListExtra1 = intent.getStringArrayListExtra("sensorIdList");
        ArrayList<Integer> intArrayExtra = intent.getIntegerArrayListExtra("sensorTypeList");
        // 17 is 0x11, the request code used by add_scene, and 19 is 0x13 from add_condition; each
        // is accepted only with its matching result code.
        if (requestCode == 17 && resultCode == 18) {
            sensorNames = stringArrayListExtra;
            sensorIds = stringArrayListExtra1;
            sensorTypes = intArrayExtra;
            tvNoSensor.setText(stringArrayListExtra == null || stringArrayListExtra.size() < 1 ? getResources().getText(R.string.no_add_sensor) : "");

            // Rows here use the key "sensorName", while showSensorList uses "sensor"; both are
            // bound to tv_left_text.
            List<Map<String, Object>> sensorListItem = new ArrayList<>();
            for (int i = 0; i < stringArrayListExtra.size(); i++) {
                Map<String, Object> sensorMap = new HashMap<>();
                sensorMap.put("sensorName", stringArrayListExtra.get(i));
                sensorListItem.add(sensorMap);
            }
            SimpleAdapter sensorAdapter = new SimpleAdapter(this, sensorListItem, R.layout.checked_scene_item, new String[]{"sensorName"}, new int[]{R.id.tv_left_text});
            lvSensorList.setAdapter(sensorAdapter);
        } else if (requestCode == 19 && resultCode == 20) {
            conditionNames = stringArrayListExtra;
            conditionIds = stringArrayListExtra1;
            conditionTypes = intArrayExtra;
            tvNoCondition.setText(stringArrayListExtra == null || stringArrayListExtra.size() < 1 ? getResources().getText(R.string.no_add_condition) : "");

            List<Map<String, Object>> sensorListItem = new ArrayList<>();
            for (int i = 0; i < stringArrayListExtra.size(); i++) {
                Map<String, Object> sensorMap = new HashMap<>();
                sensorMap.put("sensorName", stringArrayListExtra.get(i));
                sensorListItem.add(sensorMap);
            }
            SimpleAdapter sensorAdapter = new SimpleAdapter(this, sensorListItem, R.layout.checked_scene_item, new String[]{"sensorName"}, new int[]{R.id.tv_left_text});
            lvConditionList.setAdapter(sensorAdapter);

        }
        // Runs after any result. Save is shown only when both lists have at least one row, so a
        // new scene cannot be saved with either list empty.
        if (lvSensorList.getCount() > 0 && lvConditionList.getCount() > 0) {
            textViewRight.setVisibility(View.VISIBLE);
            textViewRight.setText(R.string.save);
        } else {
            textViewRight.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.right_text, R.id.scene_name, R.id.add_scene, R.id.add_condition})
    public void onClick(View view) {
        Intent intentGoAddSensor = null;
        switch (view.getId()) {
            case R.id.scene_name:
                // Only shows the rename dialog; its input is read and validated in onDialogClick
                // through the dialog field.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final View sceneNameDialog = LayoutInflater.from(this).inflate(R.layout.dialog_item, null);
                //设置标题
                TextView textView = (TextView) sceneNameDialog.findViewById(R.id.tv_title);
                textView.setText(R.string.rename);
                builder.setView(sceneNameDialog);
                dialog = builder.show();

                break;

            case R.id.right_text:
                // For a new scene, SensorInfo2 entries are built by zipping the parallel lists by
                // index, with the loop bounds taken from the id lists. Example: ids [a,b], names
                // [x,y] and types [1,2] give two entries, a/x/1 and b/y/2.
                if (sceneTaskId == 0) {
                    String text = tvSceneName.getRightText();
                    String account = UlifeplusApp.instance.userInfo.userName;
                    ArrayList<SensorInfo2> execute = new ArrayList<>();
                    ArrayList<SensorInfo2> condition = new ArrayList<>();
                    for (int i = 0; i < sensorIds.size(); i++) {
                        SensorInfo2 sensor = new SensorInfo2();
                        sensor.sensorId = sensorIds.get(i);
                        sensor.sensorName = sensorNames.get(i);
                        sensor.sensorType = sensorTypes.get(i);
                        execute.add(sensor);
                    }
                    for (int i = 0; i < conditionIds.size(); i++) {
                        SensorInfo2 sensor = new SensorInfo2();
                        sensor.sensorId = conditionIds.get(i);
                        sensor.sensorName = conditionNames.get(i);
                        sensor.sensorType = conditionTypes.get(i);
                        condition.add(sensor);
                    }
                    // The scene name comes from the row's right text, which onDialogClick sets.
                    presenter.addScene(account, deviceId, text, 1, execute, condition);
                } else {
                    String account = UlifeplusApp.instance.userInfo.userName;
                    // Modify sends only the name and exeEnable; the sensor and condition lists are
                    // not resent.
                    presenter.modifyScene(account, deviceId, sceneTaskId, sceneName, exeEnable);
                }

                break;
            case R.id.add_scene:
                intentGoAddSensor = new Intent(this, ShowSensorListActivity.class);
                intentGoAddSensor.putExtra("EXTRA_DEVICE_ID", deviceId);
                intentGoAddSensor.putExtra("type", 0);
                // The current ids go to the picker; type 0 with request 0x11 marks the execute
                // list, and type 1 with 0x13 marks the condition list.
                intentGoAddSensor.putStringArrayListExtra("sensorIdList", sensorIds);
                startActivityForResult(intentGoAddSensor, 0x11);
                break;
            case R.id.add_condition:
                intentGoAddSensor = new Intent(this, ShowSensorListActivity.class);
                intentGoAddSensor.putExtra("EXTRA_DEVICE_ID", deviceId);
                intentGoAddSensor.putExtra("type", 1);
                intentGoAddSensor.putStringArrayListExtra("sensorIdList", conditionIds);
                startActivityForResult(intentGoAddSensor, 0x13);
                break;
        }

    }

    public void onDeleteClick(View view) {
        String account = UlifeplusApp.instance.userInfo.userName;
        // Sends the current task id; success arrives in onDeleteSuccess.
        presenter.deleteScene(account, deviceId, sceneTaskId);
    }

    /**
     * 对话框的点击事件.
     *
     * @param view 对话框布局的View
     */
    public void onDialogClick(View view) {
        switch (view.getId()) {
            case R.id.tv_nagetive:
                // Cancel falls through to the dismiss at the end.
                break;
            case R.id.tv_positive:
                // Save is made visible before the name is validated below. A new scene still needs
                // both lists first.
                if (sceneTaskId != 0 || (lvSensorList.getCount() > 0 && lvConditionList.getCount() > 0))
                    textViewRight.setVisibility(View.VISIBLE);
                textViewRight.setText(R.string.save);
                // Reads the dialog's input field, so the dialog must already have been shown by
                // onClick.
                TextView editTextInputDoorLockName = (TextView) dialog.findViewById(R.id.et_address_name);
                String newName = editTextInputDoorLockName.getText().toString().trim();
                // After trimming, an empty or over-15-character name shows a toast and returns
                // before dismiss, leaving the dialog open. Example: "  abc  " trims to "abc" and
                // is accepted, while 16 characters are rejected.
                if (newName.equals("")) {
                    Toast.makeText(this, getResources().getString(R.string.null_string), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (newName.length() > 15) {
                    Toast.makeText(this, getResources().getString(R.string.long_string), Toast.LENGTH_SHORT).show();
                    return;

                }
                // Changes only the local name; nothing is sent until Save is pressed.
                sceneName = newName;
                tvSceneName.setRightText(sceneName);
                break;
            default:
                // Other ids return without dismissing the dialog.
                return;
        }
        dialog.dismiss();
    }
}
