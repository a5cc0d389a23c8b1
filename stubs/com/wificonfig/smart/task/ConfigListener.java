package com.wificonfig.smart.task;

/** Stand-in for the plug Wi-Fi set-up library's listener (com.wificonfig.smart, not served): told of each device that joins. */
public interface ConfigListener {
    void onNotify(ConfigResult result);
}
