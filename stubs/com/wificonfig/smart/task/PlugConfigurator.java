package com.wificonfig.smart.task;

import android.content.Context;
import android.goscam.CameraLink;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the plug Wi-Fi set-up library (com.wificonfig.smart.task.PlugConfigurator, not
 * served): hands the network name and password to the plug in set-up mode (through
 * {@link CameraLink}) and waits up to a minute for it to join the network.
 */
public class PlugConfigurator implements Configurator {

    static final long TIMEOUT_MS = 60_000;

    private final String ssid, password;
    private ConfigListener listener;

    public PlugConfigurator(String ssid, String bssid, String password, Context context) {
        this.ssid = ssid;
        this.password = password;
    }

    @Override
    public void setListener(ConfigListener listener) {
        this.listener = listener;
    }

    @Override
    public List<ConfigResult> config(int connType) {
        List<ConfigResult> results = new ArrayList<>();
        if (TextUtils.isEmpty(ssid)) {
            results.add(new ConfigResult(false, true, null));
            return results;
        }
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        CameraLink.Camera joined = CameraLink.joinWifi(null, ssid, password, "plug");
        while (joined == null && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                results.add(new ConfigResult(false, true, null));
                return results;
            }
            joined = CameraLink.joinWifi(null, ssid, password, "plug");
        }
        ConfigResult result = new ConfigResult(joined != null, false, joined == null ? null : joined.uid);
        if (listener != null) listener.onNotify(result);
        results.add(result);
        return results;
    }
}
