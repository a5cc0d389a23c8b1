/*
 * Loads all known devices on a pooled thread and hands them to the settings view on the UI thread.
 * The same devices list is shown by the view's adapter, and setPushEnabled flips a device's push
 * flag by row position in that list.
 */
package com.zaldefen.ulifeplus.ui.message.settings;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.manager.ThreadPools;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MessageSettingsPresenter extends BasePresenter<MessageSettingsCallbacks.MessageSettingsView> {

    /**
     * Passed as-is to the view, so its order is the row order the adapter reports positions in.
     */
    private List<Device> devices = new ArrayList<>();

    public void loadDevices() {
        onScanSuccess();

        ThreadPools.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                List<Device> allDevices = DeviceManager.getInstance().getDevices();
                if (allDevices != null && allDevices.size() > 0) {
                    // Appends to whatever the list already holds; a null or empty result leaves it
                    // unchanged.
                    devices.addAll(allDevices);
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread because the view is touched here.
                        hideLoading();
                        view.showDevices(devices);
                    }
                });
            }
        });
    }

    @Override
    public void onResponse(ApiResult resultIO) {

    }

    @Override
    public void onDevResult(String reqId, DevResult devResult) {

    }

    public void setPushEnabled(int pos, boolean isChecked) {
        // A negative position, such as -1 from a row no longer in the adapter, is ignored.
        if (pos < 0) {
            return;
        }
        devices.get(pos).setPushMsgOpen(isChecked);
    }
}
