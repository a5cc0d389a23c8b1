/*
 * Links AddVoiceGifActivity's fields to the views in its layout and sends taps on both next
 * buttons to the activity's single onClick(View), which tells them apart by id. The constructor
 * finds every view by id, casts the ones kept as fields, and fails if a view is missing or of
 * another type. The two buttons are only looked up, since the activity holds no field for them.
 * unbind undoes all of this and can run only once.
 */
package com.zaldefen.ulifeplus.ui.devadd.addvoice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class AddVoiceGifActivity_ViewBinding implements Unbinder {
  private AddVoiceGifActivity target;

  /**
   * Each button is kept only so that unbind can detach its listener.
   */
  private View aNextView;

  private View bNextView;

  @UiThread
  public AddVoiceGifActivity_ViewBinding(final AddVoiceGifActivity target, View source) {
    this.target = target;

    // The same local is reused for both buttons; each one is saved to its own field before the
    // local is overwritten.
    View view;
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mIvAConfig = Utils.findRequiredViewAsType(source, R.id.iv_a_config, "field 'mIvAConfig'", ImageView.class);
    target.mIvBConfig = Utils.findRequiredViewAsType(source, R.id.iv_b_config, "field 'mIvBConfig'", ImageView.class);
    target.mLayoutStart = Utils.findRequiredViewAsType(source, R.id.layout_start, "field 'mLayoutStart'", RelativeLayout.class);
    target.mLayoutNoCam = Utils.findRequiredViewAsType(source, R.id.layout_no_cam, "field 'mLayoutNoCam'", RelativeLayout.class);
    target.mTvAConfig = Utils.findRequiredViewAsType(source, R.id.tv_a_config, "field 'mTvAConfig'", TextView.class);
    target.mTvBConfigA = Utils.findRequiredViewAsType(source, R.id.tv_b_config_a, "field 'mTvBConfigA'", TextView.class);
    target.mTvBConfigB = Utils.findRequiredViewAsType(source, R.id.tv_b_config_b, "field 'mTvBConfigB'", TextView.class);
    target.mTvBConfigC = Utils.findRequiredViewAsType(source, R.id.tv_b_config_c, "field 'mTvBConfigC'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_a_next, "method 'onClick'");
    aNextView = view;
    // The debouncing listener ignores extra clicks until it re-enables itself on the main thread,
    // so a quick double tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_b_next, "method 'onClick'");
    bNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddVoiceGifActivity target = this.target;
    // A second call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mIvAConfig = null;
    target.mIvBConfig = null;
    target.mLayoutStart = null;
    target.mLayoutNoCam = null;
    target.mTvAConfig = null;
    target.mTvBConfigA = null;
    target.mTvBConfigB = null;
    target.mTvBConfigC = null;

    // Removing the listeners makes the buttons drop their reference to the activity.
    aNextView.setOnClickListener(null);
    aNextView = null;
    bNextView.setOnClickListener(null);
    bNextView = null;
  }
}
