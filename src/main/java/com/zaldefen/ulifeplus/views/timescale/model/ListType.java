/*
 * Span kinds, each carrying a mutable colour. Enum constants are single instances, so setColor on
 * one kind changes it for every user of that kind.
 */
package com.zaldefen.ulifeplus.views.timescale.model;

/**
 * Kind of a recorded span on the time scale. The colour is shared by every view; -1 (unset) lets
 * the view draw its default colour.
 */
public enum ListType {
    Normal, Motion, Sound, Temp;

    private int color = -1;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
