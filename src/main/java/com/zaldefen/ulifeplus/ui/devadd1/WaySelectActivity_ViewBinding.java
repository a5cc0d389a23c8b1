/*
 * Connects WaySelectActivity's view fields and click handler to its layout. The constructor looks
 * up the title and the four way rows, checks that each has the expected type, and routes taps on
 * every row to the activity's onClick. Each clickable view is also kept in its own field so that
 * unbind can remove its listener. unbind may be called only once; a second call throws
 * IllegalStateException.
 */
package com.zaldefen.ulifeplus.ui.devadd1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class WaySelectActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null marks the bindings as released.
   */
  private WaySelectActivity target;

  private View viewRlWifi;

  private View viewRlQr;

  private View viewRlAp;

  private View viewRlNet;

  @UiThread
  public WaySelectActivity_ViewBinding(final WaySelectActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout, and the message names the
    // field.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wifi, "field 'mRlWifi' and method 'onClick'");
    target.mRlWifi = Utils.castView(view, R.id.rl_wifi, "field 'mRlWifi'", RelativeLayout.class);
    viewRlWifi = view;
    // The debouncing listener drops taps that arrive before its re-enable has run on the main
    // thread, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qr, "field 'mRlQr' and method 'onClick'");
    target.mRlQr = Utils.castView(view, R.id.rl_qr, "field 'mRlQr'", RelativeLayout.class);
    viewRlQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ap, "field 'mRlAp' and method 'onClick'");
    target.mRlAp = Utils.castView(view, R.id.rl_ap, "field 'mRlAp'", RelativeLayout.class);
    viewRlAp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_net, "field 'mRlNet' and method 'onClick'");
    target.mRlNet = Utils.castView(view, R.id.rl_net, "field 'mRlNet'", RelativeLayout.class);
    viewRlNet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaySelectActivity target = this.target;
    // The target is read into a local before the field is cleared, so the remaining steps can
    // finish while a repeat call fails at the null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mRlWifi = null;
    target.mRlQr = null;
    target.mRlAp = null;
    target.mRlNet = null;

    viewRlWifi.setOnClickListener(null);
    viewRlWifi = null;
    viewRlQr.setOnClickListener(null);
    viewRlQr = null;
    viewRlAp.setOnClickListener(null);
    viewRlAp = null;
    viewRlNet.setOnClickListener(null);
    viewRlNet = null;
  }
}
