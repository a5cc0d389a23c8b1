/*
 * Forwards messages to the Android info log only while the static enabled flag is true.
 */
package com.zaldefen.ulifeplus.views.timescale.util;

import android.util.Log;

public class LogUtils {

    /**
     * Off by default, and package-private, so only code in this package can switch logging on.
     */
    static boolean enabled = false;

    public static void log(String who, String log) {
        if (enabled) {
            Log.i(who, log);
        }
    }

}
