package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for the lib_zxing scanner library's set-up (com.uuzuche.lib_zxing, not served on Maven
 * Central): records the display metrics once at start, as the library does for sizing its views.
 */
public class ZXingLibrary {

    public static int screenWidth, screenHeight;
    public static float density = 1f;

    public static void initDisplayOpinion(Context context) {
        if (context == null) return;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }
}
