/*
 * Binds the three setting items of NvrSettingActivity. Each item's click goes through a debouncing
 * listener to onViewClicked, which NvrSettingActivityCM overrides for the share item. unbind nulls
 * the fields and detaches the listeners, and it throws IllegalStateException if it is called
 * twice.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class NvrSettingActivity_ViewBinding implements Unbinder {
  private NvrSettingActivity target;

  /**
   * Each item view is kept only so that unbind can remove its click listener.
   */
  private View viewSivDevInfo;

  private View viewSivShare;

  private View viewSivDelDev;

  @UiThread
  public NvrSettingActivity_ViewBinding(final NvrSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.siv_dev_info, "field 'mSivDevInfo' and method 'onViewClicked'");
    target.mSivDevInfo = Utils.castView(view, R.id.siv_dev_info, "field 'mSivDevInfo'", SettingItemView.class);
    viewSivDevInfo = view;
    // Calls target.onViewClicked, so a subclass's override handles the click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_share, "field 'mSivShare' and method 'onViewClicked'");
    target.mSivShare = Utils.castView(view, R.id.siv_share, "field 'mSivShare'", SettingItemView.class);
    viewSivShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siv_del_dev, "field 'mSivDelDev' and method 'onViewClicked'");
    target.mSivDelDev = Utils.castView(view, R.id.siv_del_dev, "field 'mSivDelDev'", SettingItemView.class);
    viewSivDelDev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is cleared before anything else so that a second call fails on the null check
   * instead of touching released views.
   */
  @Override
  @CallSuper
  public void unbind() {
    NvrSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSivDevInfo = null;
    target.mSivShare = null;
    target.mSivDelDev = null;

    viewSivDevInfo.setOnClickListener(null);
    viewSivDevInfo = null;
    viewSivShare.setOnClickListener(null);
    viewSivShare = null;
    viewSivDelDev.setOnClickListener(null);
    viewSivDelDev = null;
  }
}
