/*
 * Fills ShareActivityNew's four view fields from a root view and routes taps on the add button to
 * onClick through a debouncing listener. The button is kept in viewBtnAddDev so unbind can detach
 * that listener after clearing the fields. unbind may run once and throws if called again.
 */
package com.zaldefen.ulifeplus.ui.setting.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.views.GosSwipeMenuRecyclerView;

public class ShareActivityNew_ViewBinding implements Unbinder {
  private ShareActivityNew target;

  private View viewBtnAddDev;

  @UiThread
  public ShareActivityNew_ViewBinding(final ShareActivityNew target, View source) {
    this.target = target;

    View view;
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    // Fetched once as a plain View and then cast, so the same view fills mBtnAddDev and carries
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_add_dev, "field 'mBtnAddDev' and method 'onClick'");
    target.mBtnAddDev = Utils.castView(view, R.id.btn_add_dev, "field 'mBtnAddDev'", Button.class);
    viewBtnAddDev = view;
    // Butter Knife's debouncing listener ignores taps that follow too quickly, which limits
    // repeated share requests from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", GosSwipeMenuRecyclerView.class);
    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mBtnAddDev = null;
    target.mRecyclerView = null;
    target.mEtUsername = null;

    // Detaching the listener drops the reference it holds to the activity.
    viewBtnAddDev.setOnClickListener(null);
    viewBtnAddDev = null;
  }
}
