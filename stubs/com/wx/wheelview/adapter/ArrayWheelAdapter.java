package com.wx.wheelview.adapter;

import android.content.Context;

/**
 * Stand-in for WheelView's array adapter (com.wx.wheelview, not served on Maven Central): shows
 * each item of the wheel's data as its text.
 */
public class ArrayWheelAdapter<T> {

    public ArrayWheelAdapter(Context context) {
    }

    public String getText(T item) {
        return String.valueOf(item);
    }
}
