/*
 * Wraps one private SharedPreferences file behind static typed getters and setters. init must run
 * before any other call, since until then prefs is null and every read or write throws
 * NullPointerException. get and put pick the typed accessor from the runtime class of the default
 * or value, so the typed helpers are thin shims over them. Writes go through apply.
 */
package com.zaldefen.ulifeplus.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences. {@link PrefKey} and {@link Keys} name the same stored values for
 * different callers, so a name in one holder and its twin in the other read and write one entry.
 */
public class PrefsUtil {

    private static SharedPreferences prefs;

    public static class PrefKey {
        public static final String USER_NAME = "user_name";
        public static final String USERNAME = USER_NAME;
        public static final String PASSWORD = "password";
        public static final String LOGIN_TIME = "login_time";
        /**
         * AUTHENTICATION_EXP_TIME and SAVE_TIME are this same login_time entry, so writing any one
         * of the three overwrites the others.
         */
        public static final String AUTHENTICATION_EXP_TIME = LOGIN_TIME;
        public static final String SAVE_TIME = LOGIN_TIME;
        public static final String REMEMBER_PWD = "remember_pwd";
        public static final String PWD_ENCRYPT = "pwd_encrypt";
        public static final String serverType = "server_type";
        public static final String SERVER_TYPE = serverType;
        /**
         * SERVER_TYPE, SERVER_URL_KEY and UID all name the single "server_type" entry.
         */
        public static final String SERVER_URL_KEY = serverType;
        public static final String UID = serverType;
        public static final String loggedOut = "logged_out";
        public static final String IS_LOGOUT = loggedOut;
        public static final String autoLogin = "auto_login";
        public static final String USER_TOKEN = "loginToken";
        public static final String GUIDE_VERSION = "guide_version";
        public static final String DOWNLOAD_ID = "download_id";
        public static final String APK_MD5 = "apk_md5";
        public static final String DOWNLOAD_APK_INFO = APK_MD5;
        public static final String ADD_QR_TIP = "add_qr_tip_";
        public static final String QR_TIP = ADD_QR_TIP;
    }

    public static class Keys {
        /**
         * Every Keys entry points at a PrefKey constant, so URL_KEY and LAST_LOGIN_KEY are the
         * server_type entry too, and ACCOUNT and LAST_USER_NAME are the user_name entry.
         */
        public static final String ACCOUNT = PrefKey.USER_NAME;
        public static final String PASSWORD = PrefKey.PASSWORD;
        public static final String LOGIN_TIME = PrefKey.LOGIN_TIME;
        public static final String REMEMBER_ME = PrefKey.REMEMBER_PWD;
        public static final String VERSION_CODE = PrefKey.GUIDE_VERSION;
        public static final String URL_KEY = PrefKey.serverType;
        public static final String LAST_LOGIN_KEY = PrefKey.serverType;
        public static final String LAST_USER_NAME = PrefKey.USER_NAME;
    }

    public static void init(Context context) {
        // Calling init again opens the same named file and replaces the reference.
        prefs = context.getSharedPreferences("ulife_prefs", Context.MODE_PRIVATE);
    }

    /** Reads a value of the default's type; a missing key gives the default. */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        // A default of any other type, including null, takes the String branch, where a non-String
        // default throws ClassCastException. Reading a key that was stored under a different type
        // throws the same.
        if (def instanceof Boolean) {
            return (T) Boolean.valueOf(prefs.getBoolean(key, (Boolean) def));
        } else if (def instanceof Integer) {
            return (T) Integer.valueOf(prefs.getInt(key, (Integer) def));
        } else if (def instanceof Long) {
            return (T) Long.valueOf(prefs.getLong(key, (Long) def));
        }
        return (T) prefs.getString(key, (String) def);
    }

    /** Stores a boolean, int or long as itself and anything else as its text. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // A null value goes through putString(null), which SharedPreferences treats as
            // removing the key. Other types are stored as their text, so 1.5f is stored as "1.5".
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply returns before the write reaches disk, though later reads in this process already
        // see the new value.
        editor.apply();
    }

    public static String getString(String key, String def) {
        return get(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        // The boolean is boxed to Boolean, so get takes its boolean branch; getInt works the same
        // way through Integer.
        return get(key, def);
    }

    public static int getInt(String key, int def) {
        return get(key, def);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public static void putInt(String key, int value) {
        put(key, value);
    }

    public static void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
