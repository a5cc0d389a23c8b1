/*
 * Checks how TimeScaleAdapter splits a time range, counted in seconds, into items of its current
 * scale, and how it finds records by time. For eight days it picks TwoHour and maps a time to the
 * item that holds it. After a scale change, the count and positions follow the new step. Records
 * are looked up per list type, with start included and end excluded.
 */
package com.zaldefen.ulifeplus.views.timescale.view;

import android.app.Application;

import com.zaldefen.ulifeplus.views.timescale.model.ListType;
import com.zaldefen.ulifeplus.views.timescale.model.TimeScale;
import com.zaldefen.ulifeplus.views.timescale.model.TimeScaleItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeScaleAdapterTest {

    private static final long START = 1_700_000_000L;

    @Test
    public void mapsTimesToItemsOfTheCurrentScale() {
        // Eight days of two-hour items: 8 * 24 / 2 = 96. One-hour items later give 192.
        TimeScaleAdapter adapter = new TimeScaleAdapter(START, START + 8 * 24 * 3600);
        assertEquals(TimeScale.TwoHour, adapter.getTimeScale());
        assertEquals(96, adapter.getItemCount());
        // 3 * 7200 + 5 seconds past the start lies in item 3, which covers [3 * 7200, 4 * 7200) as
        // asserted below.
        assertEquals(3, adapter.getPositionForTime(START + 3 * 7200 + 5));
        // 100 two-hour steps lie past the range end, and the position is held to the last item,
        // 95.
        assertEquals(95, adapter.getPositionForTime(START + 100 * 7200));
        assertArrayEquals(new long[]{START + 3 * 7200, START + 4 * 7200}, adapter.getItemTimeRange(3));

        adapter.setTimeScale(TimeScale.OneHour);
        assertEquals(192, adapter.getItemCount());
        // 3 * 7200 + 3600 = 7 * 3600, which is one-hour item 7.
        assertEquals(7, adapter.getPositionForTime(START + 3 * 7200 + 3600));
    }

    @Test
    public void findsTheRecordHoldingATime() {
        TimeScaleAdapter adapter = new TimeScaleAdapter(START, START + 24 * 3600);
        TimeScaleItem first = new TimeScaleItem(START + 100, START + 200);
        TimeScaleItem second = new TimeScaleItem(START + 300, START + 400, ListType.Motion);
        // The first list holds both records and the second only the motion one. Each lookup below
        // names the list type it searches.
        adapter.setEvents(Arrays.asList(first, second), Collections.singletonList(second));

        assertSame(first, adapter.findEventAt(ListType.Normal, START + 100));
        // A time equal to a record's end is outside it, while its start is inside.
        assertNull(adapter.findEventAt(ListType.Normal, START + 200));
        assertSame(second, adapter.findEventAt(ListType.Motion, START + 399));
        // The latest start and end both come from second, the record that starts last.
        assertEquals(START + 300, adapter.getLatestStartTime());
        assertEquals(START + 400, adapter.getLatestEndTime());
    }
}
