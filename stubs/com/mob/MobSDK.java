package com.mob;

import android.content.Context;

/**
 * Stand-in for the MobSDK share platform entry (com.mob.MobSDK, served only from the maker's own
 * repository): keeps the application context and the app key and secret that the share stand-in
 * (cn.sharesdk) reads.
 */
public class MobSDK {

    private static Context context;
    private static String appKey;
    private static String appSecret;

    public static void init(Context ctx, String key, String secret) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        appKey = key;
        appSecret = secret;
    }

    /** True once init ran with a key and a secret. */
    public static boolean isReady() {
        return context != null && appKey != null && !appKey.isEmpty() && appSecret != null && !appSecret.isEmpty();
    }
}
