/*
 * Searches a time-sorted list of items with binary search. findAt returns the item covering one
 * instant. filterRange collects copies of the items that overlap a range, walking outward from the
 * first hit.
 */
package com.zaldefen.ulifeplus.views.timescale.util;

import com.zaldefen.ulifeplus.views.timescale.model.TimeScaleItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TimeRangeUtils {

    public static TimeScaleItem findAt(List<TimeScaleItem> items, final long exactTime) {
        if (items == null) return null;
        // The comparator ignores its second argument and tests each list element against
        // exactTime, so a match means start <= exactTime < end; for an item spanning 100 to 200,
        // time 150 matches, while 200 sends the search to the right.
        int search = Collections.binarySearch(items, new TimeScaleItem(), new Comparator<TimeScaleItem>() {
            @Override
            public int compare(TimeScaleItem o, TimeScaleItem item) {
                if (o.getEndTime() <= exactTime) return -1;
                else if (o.getStartTime() > exactTime) return 1;
                else return 0;
            }
        });
        if (search >= 0) {
            return items.get(search);
        }
        return null;
    }

    public static List<TimeScaleItem> filterRange(final long startTime, final long endTime, List<TimeScaleItem> items) {
        List<TimeScaleItem> result = new ArrayList<>();
        int search = Collections.binarySearch(items, new TimeScaleItem(), new Comparator<TimeScaleItem>() {
            @Override
            public int compare(TimeScaleItem o, TimeScaleItem item) {
                if (o.getEndTime() <= startTime) return -1;
                else if (o.getStartTime() >= endTime) return 1;
                else return 0;
            }
        });
        // A miss, which is also the result for an empty list, leaves the result empty. On a hit,
        // each walk stops at the first item outside the range, so the list must be ordered and
        // non-overlapping for every overlap to be found.
        if (search >= 0) {
            //find left
            int left = search;
            while (left >= 0 && collectOverlapping(result, items.get(left), startTime, endTime) == 0) {
                left--;
            }
            //find right
            int right = search + 1;
            while (right < items.size() && collectOverlapping(result, items.get(right), startTime, endTime) == 0) {
                right++;
            }
        }
        // The leftward walk adds items in reverse order, so the result is re-sorted by start time.
        Collections.sort(result, new Comparator<TimeScaleItem>() {
            @Override
            public int compare(TimeScaleItem o1, TimeScaleItem o2) {
                if (o1.getStartTime() < o2.getStartTime()) return -1;
                else if (o1.getStartTime() > o2.getStartTime()) return 1;
                else return 0;
            }
        });
        return result;
    }

    /**
     * Returns -1 for a chunk wholly before the range, 1 for one wholly after it, and otherwise
     * adds a clone and returns 0; with range 100 to 300, a chunk ending at 100 gives -1 and one
     * starting at 300 gives 1.
     */
    static int collectOverlapping(List<TimeScaleItem> result, TimeScaleItem chunk, long startTime, long endTime) {
        if (chunk.getEndTime() <= startTime) return -1;
        else if (chunk.getStartTime() >= endTime) return 1;
        else {
            result.add(chunk.clone());
            return 0;
        }
    }

}
