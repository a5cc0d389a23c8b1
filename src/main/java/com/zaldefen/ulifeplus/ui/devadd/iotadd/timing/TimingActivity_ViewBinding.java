/*
 * Binds TimingActivity's list, empty placeholder and title to its layout and sends add-button
 * clicks to onClick. unbind clears those fields and the button's listener and may run only once.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.timing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class TimingActivity_ViewBinding implements Unbinder {
  private TimingActivity target;

  private View addTimingView;

  @UiThread
  public TimingActivity_ViewBinding(TimingActivity target, View source) {
    this.target = target;

    View view;
    target.lvTiming = Utils.findRequiredViewAsType(source, R.id.lv_timing, "field 'lvTiming'", ListView.class);
    // Plain findRequiredView because the field is typed View, so the placeholder may be any kind
    // of view.
    target.view = Utils.findRequiredView(source, R.id.ll_list_empty, "field 'view'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTvTitle'", TextView.class);
    // The add button has no field in the activity; this reference exists only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_add_timing, "method 'onClick'");
    addTimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTiming = null;
    target.view = null;
    target.mTvTitle = null;

    addTimingView.setOnClickListener(null);
    addTimingView = null;
  }
}
