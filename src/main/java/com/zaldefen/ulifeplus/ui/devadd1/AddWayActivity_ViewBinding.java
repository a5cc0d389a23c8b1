/*
 * Binds AddWayActivity's six view fields and its onClick to the layout. The title-bar text, the
 * way card and the add button each forward taps through a debouncing listener, while the other
 * views are only looked up and type-checked. unbind nulls the fields, removes the listeners and
 * throws IllegalStateException if it is called a second time.
 */
package com.zaldefen.ulifeplus.ui.devadd1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class AddWayActivity_ViewBinding implements Unbinder {
  private AddWayActivity target;

  /**
   * The three clickable views are held so that unbind can remove their listeners; rl_way and
   * btn_add_dev have no field in the activity.
   */
  private View viewRightText;

  private View viewRlWay;

  private View viewBtnAddDev;

  @UiThread
  public AddWayActivity_ViewBinding(final AddWayActivity target, View source) {
    this.target = target;

    View view;
    // The title-bar text is both a field and a click source, so one lookup serves both, and
    // castView checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onClick'");
    target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A missing id or a wrong view type throws here, during binding, rather than later when the
    // field is used.
    target.mIvWay = Utils.findRequiredViewAsType(source, R.id.iv_way, "field 'mIvWay'", ImageView.class);
    target.mTvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'mTvWay'", TextView.class);
    target.mTvWayNotice = Utils.findRequiredViewAsType(source, R.id.tv_way_notice, "field 'mTvWayNotice'", TextView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_way, "method 'onClick'");
    viewRlWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_dev, "method 'onClick'");
    viewBtnAddDev = view;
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
    AddWayActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRightText = null;
    target.mIvWay = null;
    target.mTvWay = null;
    target.mTvWayNotice = null;
    target.mTextTitle = null;
    target.mIvType = null;

    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewRlWay.setOnClickListener(null);
    viewRlWay = null;
    viewBtnAddDev.setOnClickListener(null);
    viewBtnAddDev = null;
  }
}
