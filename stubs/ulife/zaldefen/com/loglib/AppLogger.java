package ulife.zaldefen.com.loglib;

import android.util.Log;

/**
 * Stand-in for the maker's logging library (ulife.zaldefen.com.loglib.AppLogger), which is not
 * served on any registry. Writes to android.util.Log; debug and verbose lines only while
 * {@link #debugEnabled} is set (the app sets it from its debuggable flag).
 */
public class AppLogger {

    public static boolean debugEnabled = true;

    public static void log(String tag, String msg) {
        if (debugEnabled) Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        if (debugEnabled) Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Short form of {@link #log}. */
    public static void a(String tag, String msg) {
        log(tag, msg);
    }

    /** Short form of {@link #info}. */
    public static void c(String tag, String msg) {
        info(tag, msg);
    }

    /** First value is the tag, the rest are joined into the message. */
    public static void logObjects(Object[] values) {
        if (debugEnabled) Log.d(tagOf(values), join(values));
    }

    public static void log(Object[] values) {
        logObjects(values);
    }

    public static void logValues(Object[] values) {
        logObjects(values);
    }

    private static String tagOf(Object[] values) {
        return values == null || values.length == 0 ? "AppLogger" : String.valueOf(values[0]);
    }

    private static String join(Object[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; values != null && i < values.length; i++) {
            if (i > 1) sb.append(' ');
            sb.append(values[i]);
        }
        return sb.toString();
    }
}
