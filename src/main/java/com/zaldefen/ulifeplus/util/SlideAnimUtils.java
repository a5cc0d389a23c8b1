/*
 * Maps a slide origin and direction to an animation resource id; only Gravity.BOTTOM has one, and
 * any other gravity returns -1.
 */
package com.zaldefen.ulifeplus.util;

import android.view.Gravity;

import com.zaldefen.ulifeplus.R;

public class SlideAnimUtils {
    public static int getSlideAnimation(int slideFrom, boolean isIn) {
        int slidAnimation = -1;
        switch (slideFrom) {
            case Gravity.BOTTOM:
                slidAnimation = isIn ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
                break;
        }
        return slidAnimation;
    }
}
