/*
 * attach ties the presenter to its screen and reads the device id and channel from the screen's
 * intent. If the device is known, it opens a connection proxy. It then registers for platform and
 * push-data results. detach undoes those registrations and releases the proxies. Subclasses
 * override the empty onResponse, onDeviceResult, onDataResult and onNetworkChanged hooks. The
 * helper methods forward loading, toast and navigation calls to the screen and do nothing when no
 * screen is attached. DeviceData gathers device lookups and push-message storage calls behind one
 * object.
 */
package com.zaldefen.ulifeplus.ui.base;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.obravia.platform.api.PlatformApi;
import com.obravia.platform.api.callback.ResultCallback;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.callback.DevConnListener;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.data.DataModule;
import com.zaldefen.ulifeplus.data.DeviceConnectionProxy;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.data.push.request.DataListener;
import com.zaldefen.ulifeplus.data.push.request.DbRequest;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.entity.PushMessage;
import com.zaldefen.ulifeplus.manager.DeviceManager;

import java.util.List;

/**
 * Presenter of one screen. While attached it is registered with PlatformModule (platform results
 * reach onResponse) and with DataModule (push-message results reach onDataResult); device results
 * reach onDevResult once it is registered on a device connection, and go on to onDeviceResult.
 */
public abstract class BasePresenter<V> implements ResultCallback, DevConnListener, DataListener {

    /**
     * Static, so all presenters share one main-thread handler; finishDelayed posts on it.
     */
    protected static Handler handler = new Handler(Looper.getMainLooper());

    protected V view;
    protected BaseActivity activity;
    /**
     * Looked up once, when the presenter is constructed.
     */
    public PlatformModule dataManager = PlatformModule.getInstance();
    protected PlatformApi platformApi = PlatformApi.getInstance();
    /**
     * Holds no state of its own; each call goes to the current singletons.
     */
    protected final DeviceData deviceManager = new DeviceData();

    /** The screen's device and channel, from the intent's EXTRA_DEVICE_ID and EXTRA_DEC_CHN. */
    public String deviceId;
    public int channel;
    /** Commands to the screen's device; this presenter gets its results. */
    public DeviceConnectionProxy device;
    /**
     * Released in detach unless it is the same object as device.
     */
    protected DeviceConnectionProxy connectionProxy;

    public void attach(V view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
        Intent intent = activity.getIntent();
        deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
        channel = intent.getIntExtra("EXTRA_DEC_CHN", 0);
        // device stays null when the intent has no id or DeviceManager does not know it.
        // Subclasses that call device methods therefore need a known id; CountDownActivity.start
        // supplies it under EXTRA_DEVICE_ID.
        if (deviceId != null && DeviceManager.getInstance().findDevice(deviceId) != null) {
            device = new DeviceConnectionProxy(deviceId);
            device.registerListener(this);
        }
        dataManager.addCallback(this);
        // DataModule may not exist yet; in that case no listener is added for push-data results.
        DataModule module = DataModule.getModule();
        if (module != null) {
            module.addListener(this);
        }
    }

    /**
     * Unregisters from the modules; view and activity are kept, so the presenter can be attached
     * again with them.
     */
    public void detach() {
        // The identity check keeps a proxy held by both fields from being released twice.
        if (connectionProxy != null && connectionProxy != device) {
            connectionProxy.release();
        }
        if (device != null) {
            device.release();
        }
        // Both fields are cleared so that a later attach builds a fresh proxy.
        device = connectionProxy = null;
        dataManager.removeCallback(this);
        DataModule module = DataModule.getModule();
        if (module != null) {
            module.removeListener(this);
        }
    }

    @Override
    public void onResponse(ApiResult result) {
    }

    /**
     * The interface callback forwards to an overridable hook, so subclasses override
     * onDeviceResult, not onDevResult.
     */
    @Override
    public void onDevResult(String deviceId, DevResult result) {
        onDeviceResult(deviceId, result);
    }

    public void onDeviceResult(String deviceId, DevResult result) {
    }

    /**
     * Forwarded in the same way as onDevResult, so subclasses override onDataResult.
     */
    @Override
    public void onDataChanged(DbRequest request) {
        onDataResult(request);
    }

    public void onDataResult(DbRequest request) {
    }

    /**
     * Called by the screen when the phone's network changes, with NetworkUtils' network type.
     */
    public void onNetworkChanged(int netType) {
    }

    public void openMainActivity() {
        if (activity != null) {
            activity.openMainActivity();
        }
    }

    /** Closes the screen a moment after a saved setting, so its toast is seen. */
    public void finishDelayed() {
        // The delay is 1000 ms. The runnable checks activity when it runs, and detach does not
        // clear activity, so the screen is still finished after a detach.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    activity.finish();
                }
            }
        }, 1000);
    }

    public void showLoading() {
        if (activity != null) {
            activity.showLoading();
        }
    }

    /**
     * Only shows the loading dialog.
     */
    public void onScanSuccess() {
        showLoading();
    }

    public void hideLoading() {
        if (activity != null) {
            activity.hideLoading();
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void showToast(String msg) {
        if (activity != null) {
            activity.showToast(msg);
        }
    }

    public void openActivity(Class<?> cls) {
        if (activity != null) {
            activity.openActivity(cls);
        }
    }

    public void openActivityAndFinish(Class<?> cls) {
        if (activity != null) {
            activity.openActivityAndFinish(cls);
        }
    }

    /**
     * The devices of DeviceManager together with the push messages of DataModule.
     */
    public static class DeviceData {

        public List<Device> getDevices() {
            return DeviceManager.getInstance().getDevices();
        }

        public Device findDevice(String deviceId) {
            return DeviceManager.getInstance().findDevice(deviceId);
        }

        /**
         * Drops the device's push messages; the caller removes the device itself.
         */
        public void deleteDevice(String deviceId) {
            deleteDevicePushMsg(deviceId);
        }

        /**
         * Each storage call here is dropped silently when DataModule has not been created.
         */
        public void queryAllPushMessages() {
            DataModule module = DataModule.getModule();
            if (module != null) module.loadAllMessages();
        }

        public void updatePushMessage(PushMessage message, boolean isExecuted) {
            DataModule module = DataModule.getModule();
            if (module != null) module.updateMessage(message, isExecuted);
        }

        public void deletePushMessage(PushMessage message) {
            DataModule module = DataModule.getModule();
            if (module != null) module.deleteMessage(message);
        }

        public void deletePushMessages(List<PushMessage> messages) {
            DataModule module = DataModule.getModule();
            if (module != null) module.deleteMessages(messages);
        }

        public void deleteDevicePushMsg(String deviceId) {
            DataModule module = DataModule.getModule();
            if (module != null) module.deleteDeviceMessages(deviceId);
        }
    }
}
