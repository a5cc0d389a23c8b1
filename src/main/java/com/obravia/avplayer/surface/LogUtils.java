/*
 * Writes debug and error messages to the Android log under the tag "Utils", gated by a static flag
 * that starts enabled.
 */
package com.obravia.avplayer.surface;

import android.util.Log;

public class LogUtils {
    private static boolean debugMode = true;

    public static void logDebug(String msg) {
        if (debugMode) {
            Log.d("Utils", msg);
        }
    }
    public static void logError(String typeAndMsg, String e) {
        if (debugMode) {
            Log.e("Utils", typeAndMsg+e);
        }
    }
}
