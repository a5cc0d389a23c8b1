/*
 * Handler that turns three message codes into WheelsView calls on the handler's thread: redraw,
 * switch to fling state, or finish scrolling.
 */
package com.zaldefen.ulifeplus.util;

import android.os.Handler;
import android.os.Message;

import com.zaldefen.ulifeplus.views.WheelsView;

public class WheelMessageHandler extends Handler {
    final WheelsView wheelsView;

    public WheelMessageHandler(WheelsView wheelsView) {
        this.wheelsView = wheelsView;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Any other what value is ignored.
        switch (msg.what) {
            case 1000:
                wheelsView.invalidate();
                break;
            case 2000:
                wheelsView.setState(WheelsView.ScrollState.FLING);
                break;
            case 3000:
                wheelsView.onScrollEnd();
                break;
        }
    }
}
