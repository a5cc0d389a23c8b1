/*
 * Lets a picker wheel count its values, fetch one by position and find one's position.
 */
package com.zaldefen.ulifeplus.picker;

/**
 * The values a picker wheel offers.
 */
public interface PickerData {
    int getCount();

    /** The position of a value, or -1 when not offered. */
    int getPosition(Object object);

    Object getItem(int pos);
}
