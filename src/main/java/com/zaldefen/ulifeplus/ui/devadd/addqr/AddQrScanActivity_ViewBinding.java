/*
 * Binds the views of AddQrScanActivity from a source view hierarchy and releases them again. The
 * constructor looks up the title and right image by id. It also binds three clickable views: the
 * back image, the scan button and the scan text link. Each gets a debouncing listener that
 * forwards to the activity's onClick, which tells them apart by id. unbind may run only once: it
 * nulls the five target fields, detaches the three listeners and drops the stored views.
 */
package com.zaldefen.ulifeplus.ui.devadd.addqr;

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

public class AddQrScanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings were already released.
   */
  private AddQrScanActivity target;

  /**
   * One stored view per clickable id, kept only so unbind can remove its listener.
   */
  private View viewBackImg;
  private View viewBtnLanScan;
  private View viewTvLanScan;

  @UiThread
  public AddQrScanActivity_ViewBinding(final AddQrScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_lan_scan, "field 'mBtnLanScan' and method 'onClick'");
    target.mBtnLanScan = Utils.castView(view, R.id.btn_lan_scan, "field 'mBtnLanScan'", Button.class);
    viewBtnLanScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text link is cast to TextView but is still clickable, sharing onClick with the buttons.
    view = Utils.findRequiredView(source, R.id.tv_lan_scan, "field 'mTvLanScan' and method 'onClick'");
    target.mTvLanScan = Utils.castView(view, R.id.tv_lan_scan, "field 'mTvLanScan'", TextView.class);
    viewTvLanScan = view;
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
    AddQrScanActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTextTitle = null;
    target.mRightImg = null;
    target.mBtnLanScan = null;
    target.mTvLanScan = null;

    // Listeners are removed before the views are dropped, so the views no longer reach the
    // activity through the anonymous classes.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewBtnLanScan.setOnClickListener(null);
    viewBtnLanScan = null;
    viewTvLanScan.setOnClickListener(null);
    viewTvLanScan = null;
  }
}
