/*
 * The width comes from the resources' display metrics, which follow the current orientation.
 */
package com.zaldefen.ulifeplus.util;

import android.content.Context;

/**
 * Sizes of the screen.
 */
public class ScreenUtils {

    /** Width of the screen in pixels. */
    public static int getScreenWidth(Context context) {
        // The metrics hold physical pixels, not density-independent units.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
