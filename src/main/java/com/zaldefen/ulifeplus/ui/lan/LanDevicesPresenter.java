/*
 * Searches the LAN for devices on a background thread and hands the first non-empty result to the
 * view. startSearch replaces any running SearchThread. Each thread keeps calling
 * LanConnection.searchLanDevice while the shared searching flag is set and it has not been asked
 * to stop. onDevicesLoaded is called on that search thread.
 */
package com.zaldefen.ulifeplus.ui.lan;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.lan.LanConnection;
import com.zaldefen.lan.LanDevice;
import com.zaldefen.lan.contact.DevType;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

import java.util.List;

/**
 * 搜索Lan设备(监控设备)
 */

public class LanDevicesPresenter extends BasePresenter<LanDeviceCallbacks.DeviceListListener> {
    /**
     * 为False代表搜索成功或者已暂停搜索
     */
    private volatile boolean searching = true;
    private SearchThread  searchThread;

    private final String tag = "LanDevicesPresenter";

    public void startSearch() {
        searching = true;
        // The old thread only stops after its current search call returns.
        if (searchThread != null)
            searchThread.requestStop();
        searchThread = new SearchThread();
        searchThread.start();
        onScanSuccess();
    }

    @Override
    public void onResponse(ApiResult apiResult) {

    }

    @Override
    public void onDevResult(String s, DevResult res) {

    }

    /**
     * Clearing the flag ends the loop of every running thread after its current call.
     */
    public void onScanFailed() {
        searching = false;
        if (searchThread != null)
            searchThread = null;
    }

    public void pauseSearch() {
        if (searchThread != null)
            searchThread.requestStop();
    }

    class SearchThread extends Thread {
        private boolean stopped;

        public void requestStop() {
            this.stopped = true;
        }

        public void run() {
            while (searching && !stopped) {
                List<LanDevice> devices = LanConnection.searchLanDevice(DevType.ALL, 2000);
                if (devices != null && devices.size() > 0) {


                    // Cleared before delivery, so any other thread still looping exits too.
                    searching = false;
                    view.onDevicesLoaded(devices);
                    return;
                }
            }
        }
    }
}
