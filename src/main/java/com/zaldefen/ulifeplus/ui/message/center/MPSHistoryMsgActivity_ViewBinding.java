/*
 * Connects the activity's annotated fields to its views. Each required view is looked up by id and
 * cast, so a missing or wrongly typed view fails at binding time. The date text view is stored in
 * tvShowDates and also gets a debouncing click listener that calls onViewClicked. unbind nulls the
 * fields and removes that listener, and it may run only once.
 */
package com.zaldefen.ulifeplus.ui.message.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zaldefen.ulifeplus.R;

public class MPSHistoryMsgActivity_ViewBinding implements Unbinder {
  private MPSHistoryMsgActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View dateView;

  @UiThread
  public MPSHistoryMsgActivity_ViewBinding(MPSHistoryMsgActivity target, View source) {
    this.target = target;

    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_show_dates, "field 'tvShowDates' and method 'onViewClicked'");
    target.tvShowDates = Utils.castView(view, R.id.tv_show_dates, "field 'tvShowDates'", TextView.class);
    dateView = view;
    dateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.lrvHistoryMsg = Utils.findRequiredViewAsType(source, R.id.lrv_history_msg, "field 'lrvHistoryMsg'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MPSHistoryMsgActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.textTitle = null;
    target.tvShowDates = null;
    target.lrvHistoryMsg = null;

    dateView.setOnClickListener(null);
    dateView = null;
  }
}
