/*
 * Binds the views of AddLanTipsActivity from a source view hierarchy and releases them again. The
 * constructor looks up each required view by id and stores it in the activity's fields. It
 * attaches debouncing click listeners to the back image and the next button, and both forward to
 * the activity's single onClick. unbind may run only once: it nulls the target's fields, detaches
 * both listeners and drops the stored views.
 */
package com.zaldefen.ulifeplus.ui.devadd.addlan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class AddLanTipsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings were already released.
   */
  private AddLanTipsActivity target;

  /**
   * Views kept only so unbind can remove the click listeners it attached.
   */
  private View viewBackImg;
  private View viewBtnNext;

  @UiThread
  public AddLanTipsActivity_ViewBinding(final AddLanTipsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    viewBackImg = view;
    // The debouncing listener forwards the view to the activity's onClick, so one handler serves
    // every clickable id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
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
    AddLanTipsActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTextTitle = null;
    target.mRightImg = null;
    target.mBtnNext = null;

    // Listeners are removed before the views are dropped, so the views no longer reach the
    // activity through the anonymous classes.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
