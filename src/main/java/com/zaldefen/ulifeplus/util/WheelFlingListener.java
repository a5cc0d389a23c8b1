/*
 * Gesture listener that forwards each fling's vertical velocity to a WheelsView.
 */
package com.zaldefen.ulifeplus.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zaldefen.ulifeplus.views.WheelsView;

public class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    final WheelsView wheelsView;

    public WheelFlingListener(WheelsView wheelsView) {
        this.wheelsView = wheelsView;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelsView.fling(velocityY);
        // Returning true consumes the fling; horizontal velocity is ignored.
        return true;
    }
}
