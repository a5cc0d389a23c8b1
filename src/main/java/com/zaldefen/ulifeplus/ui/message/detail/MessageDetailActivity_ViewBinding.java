/*
 * Wires MessageDetailActivity's fields and click handler to views in its layout. The constructor
 * looks up each view by id, casts it to the field's type, and sends clicks on the back and save
 * views to onViewClicked. unbind reverses this: it nulls the activity's fields, detaches both
 * click listeners, and can run only once.
 */
package com.zaldefen.ulifeplus.ui.message.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.views.ZoomImageView;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws.
   */
  private MessageDetailActivity target;

  /**
   * Kept so unbind can remove the click listener; the same view is also in mBackImg, which unbind
   * clears first.
   */
  private View backImgView;

  private View btnSaveView;

  @UiThread
  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    // The debouncing listener drops rapid repeated clicks so onViewClicked is not run twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mZoomIv = Utils.findRequiredViewAsType(source, R.id.zoom_iv, "field 'mZoomIv'", ZoomImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", ImageButton.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same handler serves both buttons; onViewClicked tells them apart by view id.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // Guards against a second unbind, whose listener clearing would fail on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTextTitle = null;
    target.mZoomIv = null;
    target.mBtnSave = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
