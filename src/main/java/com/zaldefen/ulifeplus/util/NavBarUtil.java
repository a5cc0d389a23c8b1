/*
 * Learns whether the device is configured with a navigation bar, and how tall it is, by looking up
 * the framework's own resources by name. Full-screen mode is switched by pairing a window flag
 * with system UI visibility flags on the decor view. setFullScreen does both, while
 * setNavBarHidden can be called alone to change only the decor view flags.
 */
package com.zaldefen.ulifeplus.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowManager;

/**
 * The system navigation bar: whether the screen has one, its height, and hiding it for full
 * screen play.
 */
public class NavBarUtil {

    public static boolean hasNavigationBar(Activity activity) {
        Resources res = activity.getResources();
        // getIdentifier returns 0 when the framework has no such resource, and that counts as
        // having no bar.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /** Height in pixels; 0 when the screen has no navigation bar. */
    public static int getNavigationBarHeight(Activity activity) {
        if (!hasNavigationBar(activity))
            return 0;
        Resources res = activity.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Hides (true) or shows again the status and navigation bars. */
    public static void setFullScreen(boolean fullScreen, Activity activity) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setNavBarHidden(fullScreen, activity);
    }

    public static void setNavBarHidden(boolean hidden, Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Immersive sticky lets a swipe show the bars briefly before they hide again. VISIBLE
        // clears every visibility flag, including any set elsewhere.
        decor.setSystemUiVisibility(hidden ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
