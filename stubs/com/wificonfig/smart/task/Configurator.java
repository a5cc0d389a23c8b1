package com.wificonfig.smart.task;

import java.util.List;

/** Stand-in for the plug Wi-Fi set-up library's task (com.wificonfig.smart, not served). */
public interface Configurator {

    void setListener(ConfigListener listener);

    /** Sends the credentials and blocks until a device joins or the time runs out; never empty. */
    List<ConfigResult> config(int connType);
}
