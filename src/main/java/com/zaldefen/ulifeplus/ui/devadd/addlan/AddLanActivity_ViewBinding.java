/*
 * Wires AddLanActivity's fields to views found in source. Debounced clicks on the back image and
 * the scan button both go to the shared onClick, which switches on the view id. unbind nulls every
 * bound field and detaches both listeners. It may run once; a second call throws
 * IllegalStateException.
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

public class AddLanActivity_ViewBinding implements Unbinder {
  private AddLanActivity target;

  /**
   * Views that carry click listeners are kept here so unbind can detach them after the fields are
   * cleared.
   */
  private View viewBackImg;

  private View viewBtnLanScan;

  @UiThread
  public AddLanActivity_ViewBinding(final AddLanActivity target, View source) {
    this.target = target;

    View view;
    // The same view supplies both the mBackImg field and the click target, so it is looked up once
    // and cast.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_lan_scan, "field 'mBtnLanScan' and method 'onClick'");
    target.mBtnLanScan = Utils.castView(view, R.id.btn_lan_scan, "field 'mBtnLanScan'", Button.class);
    viewBtnLanScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'mTvErrorMsg'", TextView.class);
    // Both tag message views are required, so a layout lacking either one fails during binding.
    target.mTvTagMsg = Utils.findRequiredViewAsType(source, R.id.tv_tag_msg, "field 'mTvTagMsg'", TextView.class);
    target.mTvTagMsg1 = Utils.findRequiredViewAsType(source, R.id.tv_tag_msg_1, "field 'mTvTagMsg1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTextTitle = null;
    target.mRightImg = null;
    target.mBtnLanScan = null;
    target.mTvErrorMsg = null;
    target.mTvTagMsg = null;
    target.mTvTagMsg1 = null;

    // Listeners are removed last, through the saved views, because the target's fields are already
    // null.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewBtnLanScan.setOnClickListener(null);
    viewBtnLanScan = null;
  }
}
