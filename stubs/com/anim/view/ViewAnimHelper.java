package com.anim.view;

import android.view.View;

/**
 * Stand-in for the view animation helper com.anim.view (not served): sets a view's scale and
 * horizontal shift through the platform's View properties.
 */
public class ViewAnimHelper {

    public static void setScale(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    public static void setTranslationX(View view, float x) {
        view.setTranslationX(x);
    }
}
