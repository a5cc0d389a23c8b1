/*
 * Serves a fixed list of prebuilt ImageViews to a ViewPager. A page's view is added to the
 * container when the pager shows it and removed when the pager drops it, so each view object is
 * itself the key for its page.
 */
package com.zaldefen.ulifeplus.ui.splash.userguide;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 用户指南页面pageradapter
 */

public class GuidePagerAdapter extends PagerAdapter {

    List<ImageView> images;

    public GuidePagerAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        if (images == null) {
            return 0;
        }
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by the view itself, because instantiateItem returns the same ImageView
        // it added to the container.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = images.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(images.get(position));
    }
}
