/*
 * A picker-package name for the app's view-page adapter; the views are passed straight up and
 * nothing is added.
 */
package com.zaldefen.ulifeplus.picker;

import android.view.View;

import java.util.List;

/**
 * Pages made of ready views.
 */
public class ViewPagerAdapter extends com.zaldefen.ulifeplus.adapter.ViewPagerAdapter {
    public ViewPagerAdapter(List<View> views) {
        super(views);
    }
}
