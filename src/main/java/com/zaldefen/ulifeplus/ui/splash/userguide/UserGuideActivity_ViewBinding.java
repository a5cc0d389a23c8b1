/*
 * Connects UserGuideActivity's annotated fields and its start-button click handler to views in the
 * layout, and undoes that on unbind. The constructor looks up each view by id and fails at bind
 * time if one is missing or has the wrong type. The button is kept in a field so unbind can detach
 * its listener.
 */
package com.zaldefen.ulifeplus.ui.splash.userguide;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;

public class UserGuideActivity_ViewBinding implements Unbinder {
  private UserGuideActivity target;

  private View viewBtnStart;

  @UiThread
  public UserGuideActivity_ViewBinding(final UserGuideActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, com.zaldefen.ulifeplus.R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, com.zaldefen.ulifeplus.R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, com.zaldefen.ulifeplus.R.id.btn_start, "field 'mBtnStart' and method 'onClick'");
    target.mBtnStart = Utils.castView(view, com.zaldefen.ulifeplus.R.id.btn_start, "field 'mBtnStart'", Button.class);
    viewBtnStart = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call finishGuide
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    UserGuideActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to its layout views.
    target.mViewPager = null;
    target.mIndicator = null;
    target.mBtnStart = null;

    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
  }
}
