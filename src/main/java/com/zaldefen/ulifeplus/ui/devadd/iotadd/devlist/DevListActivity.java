/*
 * Extends raw BaseActivity, so createPresenter finds no type argument and returns null. As a
 * result no presenter is attached and no network receiver is registered. Instead, the screen
 * registers itself with PlatformModule in initData and unregisters in onDestroy. It shows the
 * devices already known straight away, asks the platform for the list again, and rebuilds the rows
 * when that answer succeeds.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.devlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obravia.platform.api.callback.ResultCallback;
import com.obravia.platform.api.request2.ApiResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.iotadd.onoff.OnOffActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's plugs, shown after one is added; the list is fetched again so the new plug is in
 * it. A row opens the plug's on/off screen.
 */
public class DevListActivity extends BaseActivity implements ResultCallback, AdapterView.OnItemClickListener {

    /**
     * Kept index-aligned with the adapter's rows, so a clicked position picks the matching device.
     */
    private final List<Device> plugs = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void start(Context context, String deviceId) {
        Intent intent = new Intent(context, DevListActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_list;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.text_title)).setText(R.string.dev_type);
        ListView list = (ListView) findViewById(R.id.lv_dev);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        // Cached devices are shown first so the list is not empty while the request runs.
        showPlugs();
        PlatformModule.getInstance().addCallback(this);
        PlatformModule.getInstance().getDeviceList();
    }

    private void showPlugs() {
        // Both lists are cleared and refilled together to keep their positions in step.
        plugs.clear();
        adapter.clear();
        for (Device device : DeviceManager.getInstance().getDevices()) {
            // Only devices whose deviceType is 5 are listed.
            if (device.deviceType == 5) {
                plugs.add(device);
                adapter.add(device.deviceName);
            }
        }
    }

    @Override
    public void onResponse(ApiResult result) {
        // Other commands and failed replies leave the rows unchanged.
        if (result.getCommand() == ApiResult.Command.getDeviceList && result.getResponseCode() == 0) {
            showPlugs();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Device device = plugs.get(position);
        OnOffActivity.start(this, device.deviceUid, device.deviceName, device.isPlatDevOnline());
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so that no later list answer reaches a finished screen.
        PlatformModule.getInstance().removeCallback(this);
        super.onDestroy();
    }
}
