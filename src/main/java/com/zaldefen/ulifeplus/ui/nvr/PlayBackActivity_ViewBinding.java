/*
 * Binds the six text views of PlayBackActivity from its layout and routes a click on any of them
 * to onViewClicked. The constructor resolves each id as a required view, casts it and keeps a
 * reference for unbind. unbind nulls the activity's fields, detaches every listener and throws if
 * it is called a second time.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class PlayBackActivity_ViewBinding implements Unbinder {
  @UiThread
  public PlayBackActivity_ViewBinding(final PlayBackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view is not a TextView, and the message
    // names the field.
    view = Utils.findRequiredView(source, R.id.day_Tv, "field 'mDayTv' and method 'onViewClicked'");
    target.mDayTv = Utils.castView(view, R.id.day_Tv, "field 'mDayTv'", TextView.class);
    dayView = view;
    // Debounced, so a quick double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.from_tv, "field 'mFromTv' and method 'onViewClicked'");
    target.mFromTv = Utils.castView(view, R.id.from_tv, "field 'mFromTv'", TextView.class);
    fromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_tv, "field 'mToTv' and method 'onViewClicked'");
    target.mToTv = Utils.castView(view, R.id.to_tv, "field 'mToTv'", TextView.class);
    toView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv, "field 'mAllTv' and method 'onViewClicked'");
    target.mAllTv = Utils.castView(view, R.id.all_tv, "field 'mAllTv'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.channel_tv, "field 'mChannelTv' and method 'onViewClicked'");
    target.mChannelTv = Utils.castView(view, R.id.channel_tv, "field 'mChannelTv'", TextView.class);
    channelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'mSearchTv' and method 'onViewClicked'");
    target.mSearchTv = Utils.castView(view, R.id.search_tv, "field 'mSearchTv'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private PlayBackActivity target;

  /**
   * Held only so unbind can remove their click listeners.
   */
  private View dayView;

  private View fromView;

  private View toView;

  private View allView;

  private View channelView;

  private View searchView;

  @Override
  public void unbind() {
    PlayBackActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDayTv = null;
    target.mFromTv = null;
    target.mToTv = null;
    target.mAllTv = null;
    target.mChannelTv = null;
    target.mSearchTv = null;

    // Removing the listeners drops the anonymous listener objects that hold the activity.
    dayView.setOnClickListener(null);
    dayView = null;
    fromView.setOnClickListener(null);
    fromView = null;
    toView.setOnClickListener(null);
    toView = null;
    allView.setOnClickListener(null);
    allView = null;
    channelView.setOnClickListener(null);
    channelView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
