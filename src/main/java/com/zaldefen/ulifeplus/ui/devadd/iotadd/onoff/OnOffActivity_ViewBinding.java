/*
 * Connects OnOffActivity's fields to views in its layout and sends clicks on the timing, countdown
 * and power views to its onClick method. The constructor looks up each view by id and fails if a
 * required view is missing or has the wrong type. It keeps the three clickable views so that
 * unbind can detach their listeners. unbind clears every bound field and listener and can run only
 * once per binding.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.onoff;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class OnOffActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private OnOffActivity target;

  /**
   * Held only so unbind can remove the click listener; the other two view fields serve the same
   * purpose.
   */
  private View viewTiming;

  private View viewCountdown;

  private View viewOnOff;

  @UiThread
  public OnOffActivity_ViewBinding(final OnOffActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_timing, "field 'ivTiming' and method 'onClick'");
    target.ivTiming = Utils.castView(view, R.id.iv_timing, "field 'ivTiming'", ImageView.class);
    viewTiming = view;
    // The debouncing listener ignores clicks that arrive in quick succession before it forwards
    // one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_countdown, "field 'ivCountDown' and method 'onClick'");
    target.ivCountDown = Utils.castView(view, R.id.iv_countdown, "field 'ivCountDown'", ImageView.class);
    viewCountdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_on_off, "field 'ivOnOff' and method 'onClick'");
    target.ivOnOff = Utils.castView(view, R.id.iv_on_off, "field 'ivOnOff'", ImageView.class);
    viewOnOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'ivRight'", ImageView.class);
    target.ivSwitchState = Utils.findRequiredViewAsType(source, R.id.iv_switch_state, "field 'ivSwitchState'", ImageView.class);
    target.tvSwitchState = Utils.findRequiredViewAsType(source, R.id.tv_switch_state, "field 'tvSwitchState'", TextView.class);
    target.tvCountdownTime = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'tvCountdownTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnOffActivity target = this.target;
    // A repeated unbind fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTiming = null;
    target.ivCountDown = null;
    target.ivOnOff = null;
    target.mTvTitle = null;
    target.ivRight = null;
    target.ivSwitchState = null;
    target.tvSwitchState = null;
    target.tvCountdownTime = null;

    // Removing the listeners stops the anonymous listener classes from keeping the activity
    // reachable through these views.
    viewTiming.setOnClickListener(null);
    viewTiming = null;
    viewCountdown.setOnClickListener(null);
    viewCountdown = null;
    viewOnOff.setOnClickListener(null);
    viewOnOff = null;
  }
}
