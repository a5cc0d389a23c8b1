/*
 * Lists a device's scene tasks and lets the user open, add or toggle them. initData queries the
 * tasks for the logged-in user. showSceneTasks fills the list, or moves straight to
 * AddSceneActivity when there are none. Tapping a row opens that task in AddSceneActivity. Tapping
 * its right text flips exeEnable, restyles the text, sends the change and calls isValidSceneId for
 * the task. showSensorStates then pushes lastExecState to each reported sensor found in
 * sceneSensors.
 */
package com.zaldefen.ulifeplus.ui.setting.scenetask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.obravia.platform.api.model.SceneTask;
import com.obravia.platform.api.model.SensorInfo2;
import com.obravia.platform.device.model.IotSensorInfo;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.setting.scenetask.add.AddSceneActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneTaskListActivity extends BaseActivity<SceneTaskPresenter>
    implements AdapterView.OnItemClickListener, SceneTaskContract.SceneTaskView {

    @BindView(R.id.text_title)
    TextView textViewTitle;
    @BindView(R.id.right_img)
    ImageView rightImg;
    @BindView(R.id.lv_scene)
    ListView lvSceneList;

    private String deviceId;

    /**
     * Kept in the same order as the adapter rows, so a row position indexes the matching task in
     * onItemClick and onRightTextClick.
     */
    List<SceneTask> sceneTasks;

    List<SensorInfo2> sceneSensors;
    /**
     * Holds the exeEnable value set by the latest toggle; showSensorStates passes it along with
     * each sensor update.
     */
    int lastExecState;

    @Override protected int getLayoutId() {
        return R.layout.activity_scene_list_goscomm;
    }

    @Override protected void handleIntent(Intent intent) {
        deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
    }

    @Override protected void initData(Bundle savedInstanceState) {
        textViewTitle.setText(R.string.scene_task);
        rightImg.setImageDrawable(getResources().getDrawable(R.drawable.add_icon));
        rightImg.setVisibility(View.VISIBLE);
        lvSceneList.setOnItemClickListener(this);
        String userName = UlifeplusApp.instance.userInfo.userName;
        presenter.queryScenes(userName, deviceId);
    }

    @Override public void showSceneTasks(List<SceneTask> sceneTaskList) {
        // With a null or empty list, the screen hands over to AddSceneActivity and closes, passing
        // the presenter's deviceId rather than this activity's field.
        if (sceneTaskList == null || sceneTaskList.size() < 1) {
            Intent intent = new Intent(this, AddSceneActivity.class);
            intent.putExtra("EXTRA_DEVICE_ID", presenter.deviceId);
            startActivity(intent);
            finish();
            return;
        }

        sceneTasks = sceneTaskList;

        List<Map<String, Object>> sceneItems = new ArrayList<>();
        for (SceneTask sceneTask : sceneTaskList) {
            Map<String, Object> map = new HashMap<>();
            map.put("sceneName", sceneTask.sceneName);
            // An exeEnable of 1 maps to true and any other value to false under the "exec" key
            // read by the adapter.
            map.put("exec", (sceneTask.exeEnable == 1) ? true : false);
            sceneItems.add(map);
        }

        com.zaldefen.ulifeplus.ui.setting.scenetask.adapter.SceneTaskAdapter adapter =
            new com.zaldefen.ulifeplus.ui.setting.scenetask.adapter.SceneTaskAdapter(this, sceneItems);
        lvSceneList.setAdapter(adapter);
    }

    @Override public void showSensorStates(List<IotSensorInfo> iotSensorInfos) {
        // Each reported sensor whose id equals one in sceneSensors triggers one setIotSensorState
        // call with push flag 0. A null sceneSensors sends nothing.
        for (IotSensorInfo iotSensorInfo : iotSensorInfos) {
            String sensorId = iotSensorInfo.sensorId;
            if (sceneSensors != null) {
                for (SensorInfo2 sensorInfo : sceneSensors) {
                    if (sensorId.equals(sensorInfo.sensorId)) {
                        int sensorType = iotSensorInfo.sensorType;
                        int onOff = iotSensorInfo.onOff;
                        presenter.updateIotSensor(0, sensorType, sensorId, onOff, lastExecState);
                    }
                }
            }
        }
    }

    @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        TextView textSceneName = (TextView) view.findViewById(R.id.tv_left_text);
        String sceneName = textSceneName.getText().toString();

        Intent intent = new Intent(this, AddSceneActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("sceneName", sceneName);
        // Position i indexes sceneTasks directly, which matches because showSceneTasks builds the
        // rows in the same order.
        intent.putExtra("sceneTaskId", sceneTasks.get(i).sceneTaskId);
        intent.putExtra("exeEnable", sceneTasks.get(i).exeEnable);
        startActivity(intent);
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Rerunning initData re-applies the title and add button and queries the task list again,
        // so a new intent reloads the rows.
        initData(null);
    }

    public void onRightTextClick(View view) {
        // The clicked text's parent is the row view, and getPositionForView maps that row back to
        // its list position.
        View parentView = (View) view.getParent();
        int poisiton = lvSceneList.getPositionForView(parentView);

        SceneTask sceneTask = sceneTasks.get(poisiton);
        String userName = UlifeplusApp.instance.userInfo.userName;
        // The text is restyled and the in-memory task updated before the request is sent, so the
        // row shows the new state at once. For example, a task at 1 turns gray, becomes 0 and
        // sends exeEnable 0.
        if (sceneTask.exeEnable == 1) {
            TextView textExe = (TextView) view;
            textExe.setBackground(getResources().getDrawable(R.drawable.gray_exec));
            textExe.setTextColor(getResources().getColor(R.color._8b8b8c));
            sceneTask.exeEnable = 0;
            presenter.updateSceneTask(userName, deviceId, sceneTask.sceneTaskId, sceneTask.sceneName, 0);
        } else {
            TextView textExe = (TextView) view;
            textExe.setBackground(getResources().getDrawable(R.drawable.red_exec));
            textExe.setTextColor(getResources().getColor(R.color.humitrue_severe_warning));
            sceneTask.exeEnable = 1;
            presenter.updateSceneTask(userName, deviceId, sceneTask.sceneTaskId, sceneTask.sceneName, 1);
        }

        // Stored before isValidSceneId so that sensor states arriving afterwards are sent with
        // this value.
        this.lastExecState = sceneTask.exeEnable;
        presenter.isValidSceneId(sceneTask.sceneTaskId);
    }

    public void rightClick(View view) {
        Intent intent = new Intent(this, AddSceneActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        startActivity(intent);
    }

}
