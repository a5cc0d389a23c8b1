/*
 * Eight zoom levels ordered from finest to coarsest, each with fixed counts. shift() steps through
 * them in ordinal order, so reordering the constants changes zooming. A tick lasts
 * seconds/divisions: for TwoMinute, 120/12 = 10 s per tick, split into 10 steps of 1 s.
 */
package com.zaldefen.ulifeplus.views.timescale.model;

/**
 * The span of one time scale item, finest first: the seconds it covers, the ticks it is divided
 * into, and the steps within a tick that a move snaps to.
 */
public enum TimeScale {
    TenSecond(10, 10, 1),
    FortySecond(40, 4, 10),
    TwoMinute(120, 12, 10),
    TenMinute(600, 10, 6),
    HalfHour(1800, 6, 5),
    OneHour(3600, 6, 10),
    TwoHour(7200, 12, 10),
    FourHour(14400, 8, 30);

    private final int seconds;
    private final int divisions;
    private final int subScaleCount;

    TimeScale(int seconds, int divisions, int subScaleCount) {
        this.seconds = seconds;
        this.divisions = divisions;
        this.subScaleCount = subScaleCount;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getDivisions() {
        return divisions;
    }

    /**
     * Returns the same count as getDivisions.
     */
    public int getShortScaleCount() {
        return divisions;
    }

    public int getSubScaleCount() {
        return subScaleCount;
    }

    /**
     * The neighbouring unit: sign 0 steps to the finer one (zooming in), any other sign to the
     * coarser one. At either end the unit itself comes back.
     */
    public static TimeScale shift(TimeScale current, int sign) {
        TimeScale[] all = values();
        // Any non-zero sign, negative ones included, moves one ordinal up. For example,
        // shift(TenMinute, 0) gives TwoMinute and shift(FourHour, 1) gives FourHour again.
        int next = current.ordinal() + (sign == 0 ? -1 : 1);
        return next < 0 || next >= all.length ? current : all[next];
    }
}
