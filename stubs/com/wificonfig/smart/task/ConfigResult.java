package com.wificonfig.smart.task;

/**
 * Stand-in for the plug Wi-Fi set-up library's result (com.wificonfig.smart, not served): whether
 * a device took the credentials, and which one.
 */
public class ConfigResult {

    private final boolean success;
    private final boolean error;
    private final String deviceId;

    public ConfigResult(boolean success, boolean error, String deviceId) {
        this.success = success;
        this.error = error;
        this.deviceId = deviceId;
    }

    public boolean isSuccess() {
        return success;
    }

    /** True when the set-up could not run at all (bad settings, cancelled). */
    public boolean isError() {
        return error;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String toString() {
        return "ConfigResult{success=" + success + ", error=" + error + ", device=" + deviceId + "}";
    }
}
