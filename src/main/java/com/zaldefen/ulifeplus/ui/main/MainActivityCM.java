/*
 * Customizes the main device-list screen. It hides a fixed set of drawer entries, always shows the
 * cloud-subscription entry, and adds an online-store entry only when the server key is "CN_URL".
 * It sets up the device list so that tapping a row opens a screen chosen by deviceType, and the
 * settings button opens device settings. A new intent whose type extra is 1001 leads, 500 ms
 * later, to a rename dialog for the device held in AddDeviceInfo. Confirming the dialog sends
 * renameDevice, and the platform's modifyDeviceAttr reply comes back through onModifyDeviceAttr,
 * which reloads the list and clears the add state.
 */
package com.zaldefen.ulifeplus.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.obravia.platform.api.ServerConfig;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.adapter.MultiTypeAdapter;
import com.zaldefen.ulifeplus.devicelist.DeviceStatusItemDelegate;
import com.zaldefen.ulifeplus.devicelist.NvrItemDelegate;
import com.zaldefen.ulifeplus.devicelist.VrItemDelegate;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.onoff.OnOffActivity;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.type.dev.DevTypeActivity;
import com.zaldefen.ulifeplus.ui.devadd1.ZXingCaptureActivity;
import com.zaldefen.ulifeplus.ui.nvr.NvrFourActivityCM;
import com.zaldefen.ulifeplus.ui.onlineweb.OnLineWebActivityCM;
import com.zaldefen.ulifeplus.ui.play.PlayActivityCM;
import com.zaldefen.ulifeplus.ui.setting.DevSettingActivityCM;
import com.zaldefen.ulifeplus.ui.vr.VrPlayActivityCM;

public class MainActivityCM extends MainActivity {

    /**
     * Created on the first showRenameDialog call and reused afterwards, so it keeps the anonymous
     * checkName override for the whole activity.
     */
    DevRenameDialog renameDialog;
    /**
     * Name most recently sent by checkName; onModifyDeviceAttr clears it whatever the reply code.
     */
    String pendingDevName;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The base setup must run first so the views exist before they are hidden below.
        super.initData(savedInstanceState);
        findViewById(R.id.view_my_camera).setVisibility(View.GONE);
        findViewById(R.id.view_msg_center).setVisibility(View.GONE);
        findViewById(R.id.view_feedback).setVisibility(View.GONE);
        findViewById(R.id.view_modify_psw).setVisibility(View.GONE);
        findViewById(R.id.view_experience_center).setVisibility(View.GONE);
        findViewById(R.id.view_about).setVisibility(View.GONE);
        findViewById(R.id.view_check_update).setVisibility(View.GONE);
        findViewById(R.id.view_zhu_xiao_top).setVisibility(View.GONE);
        findViewById(R.id.view_zhu_xiao_bottom).setVisibility(View.GONE);
        findViewById(R.id.view_cloud_service_subscription).setVisibility(View.GONE);
        findViewById(R.id.tv_cloud_service_subscription).setVisibility(View.VISIBLE);
        // TextUtils.equals returns false for a null key, so the store entry then stays in whatever
        // state the layout gives it.
        if(TextUtils.equals(ServerConfig.getUrlKey(),"CN_URL")){
            findViewById(R.id.tv_online_store).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_online_store).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnLineWebActivityCM.launch(MainActivityCM.this,getString(R.string.online_store_page_title),"https://console.example/dashboard-store/index.html");
                }
            });
        }
    }

    @Override
    protected void initAdapter() {
        // The adapter gets the same devices list the base class fills, so later changes appear
        // after notifyDataSetChanged.
        adapter = new MultiTypeAdapter<>(this, devices);
        adapter.addItemViewDelegate(new VrItemDelegate());
        adapter.addItemViewDelegate(new NvrItemDelegate());
        adapter.addItemViewDelegate(new DeviceStatusItemDelegate());
        adapter.addItemViewDelegate(createItemListener());
        adapter.setOnItemClickListener(new MultiTypeAdapter.OnItemClickListener2() {
            @Override
            public void onSettingClick(View v, int position) {
                // Only the ibtn_setting view acts; clicks on any other id are ignored.
                if (v.getId() == R.id.ibtn_setting) {
                    Device device = adapter.getData().get(position);
                    device.refreshFrequencyOfUse();
                    DevSettingActivityCM.start(MainActivityCM.this, device.deviceUid);
                }
            }

            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                Device device = adapter.getData().get(position);
                device.refreshFrequencyOfUse();
                // Dispatch by type: 1 opens PlayActivityCM, 4 opens VrPlayActivityCM with mode 0,
                // 3 opens it with mode 1, 2 opens NvrFourActivityCM, and 5 opens OnOffActivity;
                // any other type does nothing beyond the usage refresh.
                if (device.deviceType == 1) {
                    PlayActivityCM.start(MainActivityCM.this, device.deviceUid);
                } else if (device.deviceType == 4) {
                    VrPlayActivityCM.start(MainActivityCM.this, device.deviceUid, device.deviceName, 0, device.isPlatDevOnline());
                } else if (device.deviceType == 3 || device.deviceType == 3) {
                    VrPlayActivityCM.start(MainActivityCM.this, device.deviceUid, device.deviceName, 1, device.isPlatDevOnline());
                } else if (device.deviceType == 2) {
                    NvrFourActivityCM.launch(MainActivityCM.this, device.deviceUid, device.deviceName, device.isPlatDevOnline());
                } else if (device.deviceType == 5) {
                    OnOffActivity.start(MainActivityCM.this, device.deviceUid, device.deviceName, device.isPlatDevOnline());
                }
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // Pull-to-refresh calls this activity's onRefresh, the same method onModifyDeviceAttr
        // calls.
        mRefreshView.setOnRefreshListener(this);
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        if (adapter != null) {
            // Redraws the list from the shared devices list after the base class has switched to
            // the empty state.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void goAddDevice() {
        openActivity(ZXingCaptureActivity.class);
    }

    public void showRenameDialog() {
        if (renameDialog == null) {
            renameDialog = new DevRenameDialog(this) {
                @Override
                public boolean checkName(String name) {
                    // Always returns true right after sending the rename; success or failure
                    // arrives later through onModifyDeviceAttr.
                    PlatformModule platformModule = PlatformModule.getInstance();
                    String devUid = AddDeviceInfo.getInfo().devUid;
                    pendingDevName = name;
                    platformModule.renameDevice(devUid, name);
                    return true;
                }
            };
        }
        // The name is reloaded on every show because the dialog instance is reused across device
        // adds.
        renameDialog.setName(AddDeviceInfo.getInfo().devName);
        renameDialog.show();
    }

    @Override
    public void onModifyDeviceAttr(int code) {
        // Runs for any reply code, so the list reloads and AddDeviceInfo.release() is called even
        // when the rename failed.
        onRefresh();
        AddDeviceInfo.release();
        pendingDevName = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The default of -1 means intents without the extra never reach the dialog.
        if (1001 == intent.getIntExtra("EXTRA_NEW_INTENT_TYPE", -1)) {
            if (!AddDeviceInfo.getInfo().isShareAdd) {
                // Share-added devices skip renaming; the others get the dialog after a 500 ms
                // delay on the activity's handler.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showRenameDialog();
                    }
                }, 500);
            }
        }
    }

    public void rightClick(View v) {
        startActivity(new Intent(this, DevTypeActivity.class));
    }
}
