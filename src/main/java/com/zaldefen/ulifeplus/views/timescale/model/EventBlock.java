/*
 * Immutable value holding a span's start and end x positions and its ListType; the constructor
 * sets all three final fields once.
 */
package com.zaldefen.ulifeplus.views.timescale.model;

/**
 * A span already mapped to x positions inside one time scale item.
 */
public class EventBlock {

    private final float startX;
    private final float endX;
    private final ListType type;

    public EventBlock(float startX, float endX, ListType type) {
        this.startX = startX;
        this.endX = endX;
        this.type = type;
    }

    public float getStartX() {
        return startX;
    }

    public float getEndX() {
        return endX;
    }

    public ListType getType() {
        return type;
    }
}
