/*
 * Connects `NvrSinglePlayExpActivity`'s view fields to views found by id in a source view. It
 * routes clicks on four ids to the activity's `onViewClicked` through debouncing listeners. Every
 * lookup is required, so a layout missing any of these ids fails while binding. `unbind` clears
 * the fields and detaches the listeners, and throws if it is called again.
 */
package com.zaldefen.ulifeplus.ui.nvr.experience;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.media.player.nvr.FourNvrPlayView;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.views.VideoQualityView;

public class NvrSinglePlayExpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which is how a second call is detected.
   */
  private NvrSinglePlayExpActivity target;

  /**
   * These hold the four clickable views so their listeners can be removed after the activity
   * fields are nulled.
   */
  private View viewRecordTv;

  private View viewSpeakTv;

  private View viewPhoneTv;

  private View viewVideoQuality;

  @UiThread
  public NvrSinglePlayExpActivity_ViewBinding(final NvrSinglePlayExpActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws `IllegalStateException` naming the field if the id is not in the layout.
    target.mNvrPlayView = Utils.findRequiredViewAsType(source, R.id.nvr_playView, "field 'mNvrPlayView'", FourNvrPlayView.class);
    view = Utils.findRequiredView(source, R.id.record_tv, "field 'mRecordTv' and method 'onViewClicked'");
    target.mRecordTv = Utils.castView(view, R.id.record_tv, "field 'mRecordTv'", TextView.class);
    viewRecordTv = view;
    // The debouncing listener drops a click that arrives while an earlier one on any such listener
    // is still pending on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.speak_tv, "field 'mSpeakTv' and method 'onViewClicked'");
    target.mSpeakTv = Utils.castView(view, R.id.speak_tv, "field 'mSpeakTv'", TextView.class);
    viewSpeakTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_tv, "field 'mPhoneTv' and method 'onViewClicked'");
    target.mPhoneTv = Utils.castView(view, R.id.phone_tv, "field 'mPhoneTv'", TextView.class);
    viewPhoneTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Non-clickable views are bound without listeners.
    target.mRecordTips = Utils.findRequiredViewAsType(source, R.id.record_tips, "field 'mRecordTips'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", RelativeLayout.class);
    target.mControlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'mControlLayout'", LinearLayout.class);
    // The quality badge is cast to `VideoQualityView`, so a layout view of another type fails
    // here.
    view = Utils.findRequiredView(source, R.id.tv_video_quality, "field 'mTvVideoQuality' and method 'onViewClicked'");
    target.mTvVideoQuality = Utils.castView(view, R.id.tv_video_quality, "field 'mTvVideoQuality'", VideoQualityView.class);
    viewVideoQuality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NvrSinglePlayExpActivity target = this.target;
    // Calling `unbind` a second time throws, because `target` was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNvrPlayView = null;
    target.mRecordTv = null;
    target.mSpeakTv = null;
    target.mPhoneTv = null;
    target.mRecordTips = null;
    target.mToolBar = null;
    target.mContentLayout = null;
    target.mControlLayout = null;
    target.mTvVideoQuality = null;

    // Each listener captures the activity, so removing them releases it from the views.
    viewRecordTv.setOnClickListener(null);
    viewRecordTv = null;
    viewSpeakTv.setOnClickListener(null);
    viewSpeakTv = null;
    viewPhoneTv.setOnClickListener(null);
    viewPhoneTv = null;
    viewVideoQuality.setOnClickListener(null);
    viewVideoQuality = null;
  }
}
