/*
 * Shows the onboarding pages. On startup it measures the screen and asks the presenter for guide
 * images, and the presenter calls back showGuidePages with the built views. This activity then
 * wires those views to the pager and the dot indicator. The start button appears only on the last
 * page, and tapping it tells the presenter to finish the guide.
 */
package com.zaldefen.ulifeplus.ui.splash.userguide;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * 引导页
 */
public class UserGuideActivity extends BaseActivity<UserGuidePresenter> implements UserGuideContract.UserGuideView {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.indicator)
    CircleIndicator mIndicator;
    @BindView(R.id.btn_start)
    Button mBtnStart;
    GuidePagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_guide;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Screen width and height are passed on so the presenter can size each image to the
        // display.
        Point point = AppUtils.getScreenSize(this);
        presenter.loadGuideImages(point.x, point.y);
    }

    @Override
    public void showGuidePages(List<ImageView> images) {
        pagerAdapter = new GuidePagerAdapter(images);
        // The adapter is set before the indicator is attached, since the indicator builds its dots
        // from the pager's adapter.
        mViewPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mViewPager);
        // Lets the indicator redraw its dots if the adapter ever reports a change in page count.
        pagerAdapter.registerDataSetObserver(mIndicator.getDataSetObserver());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float l, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // With three pages, only index 2 reveals the button, and any earlier page hides it
                // again. INVISIBLE keeps the button's layout space, so the pages don't shift; the
                // isShown checks skip redundant visibility changes.
                if (i == pagerAdapter.getCount() - 1) {
                    if (mBtnStart.isShown()) {
                        return;
                    }
                    mBtnStart.setVisibility(View.VISIBLE);
                } else {
                    if (!mBtnStart.isShown()) {
                        return;
                    }
                    mBtnStart.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // System UI is hidden before the base class's onCreate runs.
        hideSystemUi();
        super.onCreate(savedInstanceState);

    }

    @OnClick(R.id.btn_start)
    public void onClick() {
        presenter.finishGuide();
    }
}
