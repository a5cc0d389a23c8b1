/*
 * Runnable that reports the WheelsView's current item to its adapter's onItemSelected callback
 * when run.
 */
package com.zaldefen.ulifeplus.util;

import com.zaldefen.ulifeplus.views.WheelsView;

public class WheelScrollTask implements Runnable {
    final WheelsView wheelsView;

    public WheelScrollTask(WheelsView wheelsView) {
        this.wheelsView = wheelsView;
    }

    @Override
    public final void run() {
        wheelsView.adapter.onItemSelected(wheelsView.getCurrentItem());
    }
}
