/*
 * Connects UpdateActivity's two text fields and two buttons to the layout, and detaches them on
 * unbind. Both button clicks are routed to the single onViewClicked handler. Each lookup fails at
 * bind time if its id is missing or has the wrong view type.
 */
package com.zaldefen.ulifeplus.ui.update;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateActivity_ViewBinding implements Unbinder {
  private UpdateActivity target;

  /**
   * The buttons are held separately so unbind can remove their click listeners.
   */
  private View viewBtnUpdate;

  private View viewBtnNextTime;

  @UiThread
  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
    this.target = target;

    View view;
    target.mTvVersionName = Utils.findRequiredViewAsType(source, com.zaldefen.ulifeplus.R.id.tv_versionName, "field 'mTvVersionName'", TextView.class);
    target.mTvUpdateContent = Utils.findRequiredViewAsType(source, com.zaldefen.ulifeplus.R.id.tv_updateContent, "field 'mTvUpdateContent'", TextView.class);
    view = Utils.findRequiredView(source, com.zaldefen.ulifeplus.R.id.btn_update, "field 'mBtnUpdate' and method 'onViewClicked'");
    target.mBtnUpdate = Utils.castView(view, com.zaldefen.ulifeplus.R.id.btn_update, "field 'mBtnUpdate'", Button.class);
    viewBtnUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.zaldefen.ulifeplus.R.id.btn_nextTime, "field 'mBtnNextTime' and method 'onViewClicked'");
    target.mBtnNextTime = Utils.castView(view, com.zaldefen.ulifeplus.R.id.btn_nextTime, "field 'mBtnNextTime'", Button.class);
    viewBtnNextTime = view;
    // Each button gets its own debouncing listener, so rapid repeat taps on either button do not
    // start the update twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to its layout views.
    target.mTvVersionName = null;
    target.mTvUpdateContent = null;
    target.mBtnUpdate = null;
    target.mBtnNextTime = null;

    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;
    viewBtnNextTime.setOnClickListener(null);
    viewBtnNextTime = null;
  }
}
