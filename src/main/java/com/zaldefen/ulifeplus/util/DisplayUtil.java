/*
 * Delegates to ScreenUtils, so video views size themselves by the screen width.
 */
package com.zaldefen.ulifeplus.util;

import android.content.Context;

/**
 * Screen size as the video views take it.
 */
public class DisplayUtil {

    /** Width of the screen in pixels. */
    public static int getScreenSize(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }
}
