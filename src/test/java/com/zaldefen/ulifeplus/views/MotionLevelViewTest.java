/*
 * Checks with Robolectric that MotionLevelView, 600 pixels wide, turns each touch-down x into one
 * of the levels 0, 50 and 100, and calls its listener only when a touch changes the level.
 */
package com.zaldefen.ulifeplus.views;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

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
public class MotionLevelViewTest {

    @Test
    public void touchesSnapToTheNearestOfThreeLevels() {
        MotionLevelView view = new MotionLevelView(RuntimeEnvironment.getApplication());
        // layout gives the view its 600-pixel width without a parent, and the x positions below
        // are read against that width.
        view.layout(0, 0, 600, 100);
        final List<Integer> heard = new ArrayList<>();
        view.setOnMotionLevelChangedListener(new MotionLevelView.OnMotionLevelChangedListener() {
            @Override
            public void onMotionLevelChanged(View v, int level) {
                heard.add(level);
            }
        });
        // The level is set to 100 before the listener can hear anything, and setLevel itself
        // raises no callback.
        view.setLevel(100);
        // 580 lands on 100, already set, so nothing is heard; 320 gives 50; 10 gives 0; 20 gives 0
        // again, so there is no second callback.
        float[] xs = {580, 320, 10, 20};
        for (float x : xs) {
            // Only ACTION_DOWN is sent, so a level is taken on touch-down alone.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 50, 0));
        }
        // 580 stays at high; setLevel told nobody; 10 and 20 both give low
        assertEquals(Arrays.asList(50, 0), heard);
        assertEquals(0, view.getLevel());
    }
}
