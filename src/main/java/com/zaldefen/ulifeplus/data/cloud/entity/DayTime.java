/*
 * Holds one selectable playback day; it can't change after it's built.
 */
package com.zaldefen.ulifeplus.data.cloud.entity;

/**
 * One day to pick for playback: [startTime, endTime) in seconds and its text.
 */
public class DayTime {
    private final long startTime;
    /**
     * Exclusive: the second at endTime belongs to the next day, so a day normally ends where the
     * next one starts.
     */
    private final long endTime;
    private final String formatTime;

    public DayTime(long startTime, long endTime, String formatTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.formatTime = formatTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getFormatTime() {
        return formatTime;
    }
}
