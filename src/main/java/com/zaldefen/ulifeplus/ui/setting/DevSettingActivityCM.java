/*
 * Extends the device settings screen with IoT sensor rows: an add-sensor row, and a scene row that
 * is shown only once a qualifying sensor or a scene task is found. When showDevice sees sensor
 * support, it opens a DeviceConnectionProxy and requests sensor state. onDevResult shows the scene
 * row if a sensor qualifies; if none does, it asks PlatformModule for the scene task list, which
 * arrives in onResponse. Taps on share and Alexa are sent to different screens before the parent
 * handler runs, and onDestroy unregisters the callback and releases the proxy.
 */
package com.zaldefen.ulifeplus.ui.setting;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.obravia.platform.api.callback.ResultCallback;
import com.obravia.platform.api.model.SceneTask;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.SceneTaskListRequest;
import com.obravia.platform.device.callback.DevConnListener;
import com.obravia.platform.device.model.IotSensorInfo;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetIotSensorStateResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.data.DeviceConnectionProxy;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.setting.access.AccessActivityCM;
import com.zaldefen.ulifeplus.ui.setting.addsensor.AddSensorActivity;
import com.zaldefen.ulifeplus.ui.setting.scenetask.SceneTaskListActivity;
import com.zaldefen.ulifeplus.ui.setting.share.ShareActivityNew;
import com.zaldefen.ulifeplus.views.SettingItemView;

import java.util.List;

/**
 * desc: 设备设置界面
 */
public class DevSettingActivityCM extends DevSettingActivity implements ResultCallback, DevConnListener {
    @BindView(R.id.siv_scene)
    SettingItemView mSivScene;
    @BindView(R.id.siv_add_sensor)
    SettingItemView mSivAddSensor;

    /**
     * Handles PlatformModule replies registered in onDevResult; only getSceneTaskList is acted on,
     * and the scene row is shown when the response code is 0 and the list has at least one entry.
     * An empty or failed list leaves the row as it was.
     */
    @Override
    public void onResponse(ApiResult result) {
        ApiResult.Command command = result.getCommand();
        int responseCode = result.getResponseCode();
        switch (command) {
            case getSceneTaskList:
                SceneTaskListRequest sceneTaskListRequest = (SceneTaskListRequest) result;
                if(sceneTaskListRequest.getResponseCode() == 0){
                    List<SceneTask> sceneTaskList = sceneTaskListRequest.sceneTaskList;
                    if(sceneTaskList != null && sceneTaskList.size() > 0){
                        mSivScene.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showDevice(Device device, DevCap devCap) {
        // Runs after the parent layout so its changes win: the light section is forced visible for
        // sensor devices, and productType 2 hides both TF record rows.
        super.showDevice(device, devCap);
        if (devCap == null || !devCap.isSupportIotSensor || device ==null) {
            mSivAddSensor.setVisibility(View.GONE);
            mSivScene.setVisibility(View.GONE);
        } else {
            mLlPartLight.setVisibility(View.VISIBLE);
            mSivAddSensor.setVisibility(View.VISIBLE);
            // deviceUid is kept for the later scene task request in onDevResult; the listener
            // registered here is what delivers onDevResult.
            deviceUid = device.deviceUid;
            connectionProxy = new DeviceConnectionProxy(device.deviceUid);
            connectionProxy.registerListener(this);
            connectionProxy.getIotSensorState(0,0,null);

        }

        Device tempDevice = DeviceManager.getInstance().findDevice(presenter.deviceId);
        if (tempDevice != null && tempDevice.productType == 2) {
            mSivTfRecord.setVisibility(View.GONE);
            mSivTfRecordClickItem.setVisibility(View.GONE);
        }
    }

    String deviceUid;
    @Override
    public void onDevResult(String s, DevResult devResult) {
        DevResult.DevCmd devCmd = devResult.getDevCmd();
        int responseCode = devResult.getResponseCode();
        boolean isHasScene = false;
        // Only a successful getIotSensorState result is inspected; any other result leaves
        // isHasScene false and so also leads to the scene task request. The loop stops at the
        // first sensor with status 1.
        if (DevResult.DevCmd.getIotSensorState == devCmd && responseCode == 0) {
            GetIotSensorStateResult r = (GetIotSensorStateResult) devResult;
            List<IotSensorInfo> iotSensorInfos = r.iotSensorInfos;
            for (int i = 0; iotSensorInfos != null && i < iotSensorInfos.size(); i++) {
                IotSensorInfo iotSensorInfo = iotSensorInfos.get(i);
                if(iotSensorInfo.status == 1){
                    isHasScene = true;
                    mSivScene.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        // No sensor qualifies, so ask the platform for the scene task list instead
        if(!isHasScene){
            PlatformModule platformModule = PlatformModule.getInstance();
            String userName = UlifeplusApp.instance.userInfo.userName;
            // Registers this activity so that the reply reaches onResponse; onDestroy removes the
            // registration.
            platformModule.addCallback(this);
            platformModule.getSceneTaskList(userName, deviceUid);
        }
    }

    DeviceConnectionProxy connectionProxy;
    @Override
    @OnClick({R.id.siv_add_sensor, R.id.siv_scene})
    public void onClick(View view) {
        // The parent's bindings call target.onClick, so this override receives every bound tap,
        // not just the two listed. Share and Alexa open different screens and return without
        // reaching the parent handler; add sensor and scene fall through to super.onClick, whose
        // switch has no case for them.
        switch (view.getId()){
            case R.id.siv_share:
                ShareActivityNew.startShareNewActivity(this, presenter.deviceId);
                return;
            case R.id.siv_alexa:
                AccessActivityCM.start(this, presenter.deviceId);
                return;
            case R.id.siv_add_sensor:
                AddSensorActivity.start(this, presenter.deviceId);
                break;
            case R.id.siv_scene:
                Intent intent = new Intent(this, SceneTaskListActivity.class);
                intent.putExtra("EXTRA_DEVICE_ID", presenter.deviceId);
                startActivity(intent);
                break;
        }
        super.onClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in onDevResult and releases the proxy opened in
        // showDevice, if there is one.
        PlatformModule.getInstance().removeCallback(this);
        if(connectionProxy != null){
            connectionProxy.release();
            connectionProxy = null;
        }
    }
}
