/*
 * Stores and reads per-host address strings in a private SharedPreferences file under the key
 * host_key, packs a boolean day array into an int mask, and tells whether the caller runs on the
 * main thread.
 */
package com.obravia.platform.device.log;

import android.content.Context;
import android.os.Looper;

/** Small helpers of the device layer: stored server addresses, week masks, thread checks. */
public class IpStorage {
    private static final String PREFS = "device_ip_storage";

    public static void save(Context context, String host, String key, String address) {
        // apply writes to disk in the background, but a load right after it already sees the new
        // value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(host + "_" + key, address).apply();
    }

    public static String load(Context context, String host, String key) {
        // A host and key pair that was never saved reads as the empty string, not null.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(host + "_" + key, "");
    }

    /** Packs a day array into bits, day i into bit i; null gives 0. */
    public static int toBitMask(boolean[] days) {
        int mask = 0;
        for (int i = 0; days != null && i < days.length; i++) {
            // Example: {true, false, true} sets bits 0 and 2, giving 5.
            if (days[i]) mask |= 1 << i;
        }
        return mask;
    }

    public static boolean isMainThread() {
        // A thread without a Looper gets null here, which never equals the main Looper, so it
        // counts as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
