/*
 * Stores the app context, mode and debug flag in static fields and initializes the device SDK,
 * plus the platform API for mode 1. init is initWithService without a push configuration.
 * getContext hands the stored context to other code, such as ServerConfig's IP storage.
 */
package com.obravia.platform.api;

import android.content.Context;

import com.obravia.platform.device.DeviceConnection;
import com.obravia.platform.device.log.DevLog;
import com.obravia.platform.device.jni.DevSession;

public class PlatformConfig {

    private static int mode;

    private static Context appContext;

    private static boolean debug;

    public static Context getContext() {
        return appContext;
    }


    public static void init(Context context, int mode, final int serviceId, final int domainId, final int localServiceId, boolean debug) {
        initWithService(
                context, mode, serviceId, domainId, localServiceId, debug, null);
    }

    public static void initWithService(Context context, int mode, final int serviceId, final int domainId, final int localServiceId, boolean debug, String pushConfigJson) {
        PlatformConfig.appContext = context;
        PlatformConfig.mode = mode;
        PlatformConfig.debug = debug;

        // Mode 0 initializes only the device connection and mode 1 also the platform API; any
        // other mode just stores the fields.
        if (PlatformConfig.mode == 0) {
            DeviceConnection.initSdk(PlatformConfig.appContext, 0, serviceId, domainId, localServiceId, debug);

        } else if (1 == PlatformConfig.mode) {

            DeviceConnection.initSdk(PlatformConfig.appContext, 0, serviceId, domainId, localServiceId, debug);
            PlatformApi.init(context, pushConfigJson);
        }
    }

    /**
     * Only toggles the Java and native loggers; the debug field that init set is left unchanged.
     */
    public static void setDebug(boolean debug) {
        DevLog.enabled = debug;
        DevSession.NativeDebugEnable(debug);
    }
}
