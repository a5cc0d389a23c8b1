/*
 * Checks that WheelsView takes its current item from the item last set plus totalScrollY in whole
 * rows, rounded to the nearest row. Past either end it wraps only while cyclic.
 */
package com.zaldefen.ulifeplus.views;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelsViewTest {

    @Test
    public void currentItemFollowsTheTurnedRowsAndWrapsOnlyWhenLooped() {
        WheelsView wheel = new WheelsView(RuntimeEnvironment.getApplication());
        wheel.setItems(WheelsView.numbers(0, 9));
        wheel.setCurrentItem(8);
        // 2.6 rows round to 3, so 8 + 3 = 11, which wraps to item 1 of ten while cyclic.
        wheel.totalScrollY = Math.round(wheel.itemHeight * 2.6f);
        assertEquals(1, wheel.getCurrentItem());
        assertEquals("01", wheel.getItem(wheel.getCurrentItem()));

        wheel.setCyclic(false);
        // Not cyclic, the same 11 is held at the last index, 9.
        assertEquals(9, wheel.getCurrentItem());
        // -2.4 rows round to -2, and 8 - 2 = 6.
        wheel.totalScrollY = Math.round(-wheel.itemHeight * 2.4f);
        assertEquals(6, wheel.getCurrentItem());
    }
}
