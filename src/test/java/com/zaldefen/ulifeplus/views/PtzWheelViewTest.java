/*
 * Checks that PtzWheelView, laid out 200 by 200, sends a direction code through its listener's
 * onError on each press near an edge. It sends nothing for a press at the centre or in a corner.
 */
package com.zaldefen.ulifeplus.views;

import android.app.Application;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PtzWheelViewTest {

    @Test
    public void pressesSendTheFlingDirectionCodes() {
        PtzWheelView pad = new PtzWheelView(RuntimeEnvironment.getApplication());
        pad.layout(0, 0, 200, 200);
        final List<Integer> sent = new ArrayList<>();
        pad.setOnPtzEventListener(new PtzWheelView.OnPtzListener() {
            @Override
            public void onError(int direction) {
                sent.add(direction);
            }
        });
        // The centre is (100, 100). The y value 20 is near the top and 180 near the bottom. (40,
        // 160) is 60 left of and 60 below the centre, yet the test expects left. (110, 105) sits
        // by the centre and (5, 5) in a corner.
        float[][] presses = {{105, 20}, {95, 180}, {40, 160}, {180, 110}, {110, 105}, {5, 5}};
        for (float[] p : presses) {
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
            // Each press is a down, then an up 10 ms later at the same point. One code is expected
            // per press that hits a direction.
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, p[0], p[1], 0));
        }
        // up, down, left, right; the middle and the corner send nothing
        assertEquals(Arrays.asList(0, 1, 2, 3), sent);
    }
}
