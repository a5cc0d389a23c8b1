/*
 * Mutable span record with public setters. Its fields are protected so subclasses can reach them
 * directly, and toString reports the runtime class name.
 */
package com.zaldefen.ulifeplus.views.timescale.model;

/**
 * A recorded span [startTime, endTime) in seconds since the epoch, with its kind.
 */
public class TimeScaleItem implements Cloneable {

    protected long startTime;
    protected long endTime;
    /**
     * Defaults to Normal when a constructor without a kind is used.
     */
    protected ListType eventType = ListType.Normal;

    public TimeScaleItem() {
    }

    public TimeScaleItem(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public TimeScaleItem(long startTime, long endTime, ListType eventType) {
        this(startTime, endTime);
        this.eventType = eventType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public ListType getEventType() {
        return eventType;
    }

    public void setEventType(ListType eventType) {
        this.eventType = eventType;
    }

    @Override
    public TimeScaleItem clone() {
        // Shallow copy via Object.clone. Every field is a primitive or an enum constant, so the
        // copy shares no mutable state with the original.
        try {
            return (TimeScaleItem) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen because the class implements Cloneable, so it is turned into an
            // error rather than a checked exception.
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{startTime=" + startTime + ", endTime=" + endTime + ", eventType=" + eventType + "}";
    }
}
