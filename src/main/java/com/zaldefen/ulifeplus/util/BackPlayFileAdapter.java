/*
 * Keeps one static flag, which loadSettings sets to true when SP_SERVER_TYPE holds any value other
 * than the missing-key default -1.
 */
package com.zaldefen.ulifeplus.util;

/**
 * The server switch of the login screen: on once the user has picked a server there, whose mode
 * is then stored under SP_SERVER_TYPE.
 */
public class BackPlayFileAdapter {
    public static boolean enabled;

    public static void loadSettings() {
        enabled = PrefsUtil.get("SP_SERVER_TYPE", -1) != -1;
    }
}
