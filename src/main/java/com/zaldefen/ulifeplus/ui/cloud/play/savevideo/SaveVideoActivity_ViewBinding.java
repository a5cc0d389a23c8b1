/*
 * Connects SaveVideoActivity's annotated fields to the views of its layout and sends clicks on
 * three of them to onViewClicked. The constructor looks up each view by id, checks its type and
 * assigns it. It keeps the three clickable views so that unbind can detach their listeners later.
 * Unbind nulls the activity's fields and the stored views. The constructor must run before the
 * activity uses any field, and unbind may run only once.
 */
package com.zaldefen.ulifeplus.ui.cloud.play.savevideo;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zaldefen.ulifeplus.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SaveVideoActivity_ViewBinding implements Unbinder {
	/**
	 * Null after unbind; its state is how a second unbind call is detected.
	 */
	private SaveVideoActivity target;

	/**
	 * Kept only so unbind can remove the click listeners it set.
	 */
	private View viewBackImg;
	private View viewRightText;
	private View viewContinueTimeRooter;

	@UiThread
	public SaveVideoActivity_ViewBinding(final SaveVideoActivity target, View source) {
		this.target = target;

		View view;
		// A required view that is missing from the layout raises an exception naming the field,
		// rather than leaving the field null.
		view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
		target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
		viewBackImg = view;
		// The debouncing listener ignores a repeat tap that arrives before the previous click has
		// been handled, so a double tap cannot save twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mLeftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'mLeftText'", TextView.class);
		target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
		target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.right_text, "field 'mRightText' and method 'onViewClicked'");
		target.mRightText = Utils.castView(view, R.id.right_text, "field 'mRightText'", TextView.class);
		viewRightText = view;
		// The save button uses the same debouncing, so one press leads to one onViewClicked call.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
		target.mTvSaveNameTip = Utils.findRequiredViewAsType(source, R.id.tv_save_name_tip, "field 'mTvSaveNameTip'", TextView.class);
		target.mEtSaveName = Utils.findRequiredViewAsType(source, R.id.et_save_name, "field 'mEtSaveName'", EditText.class);
		target.mTvSaveStartTime = Utils.findRequiredViewAsType(source, R.id.tv_save_startTime, "field 'mTvSaveStartTime'", TextView.class);
		target.mTvSaveContinueTime = Utils.findRequiredViewAsType(source, R.id.tv_save_continueTime, "field 'mTvSaveContinueTime'", TextView.class);
		target.mWheelViewMinute = Utils.findRequiredViewAsType(source, R.id.wheelView_minute, "field 'mWheelViewMinute'", WheelPicker.class);
		target.mWheelViewSecond = Utils.findRequiredViewAsType(source, R.id.wheelView_second, "field 'mWheelViewSecond'", WheelPicker.class);
		target.mLlWheelViewRooter = Utils.findRequiredViewAsType(source, R.id.ll_WheelViewRooter, "field 'mLlWheelViewRooter'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.rl_save_continueTimeRooter, "field 'mRlSaveContinueTimeRooter' and method 'onViewClicked'");
		target.mRlSaveContinueTimeRooter = Utils.castView(view, R.id.rl_save_continueTimeRooter, "field 'mRlSaveContinueTimeRooter'", RelativeLayout.class);
		viewContinueTimeRooter = view;
		// Taps on the duration row also go to onViewClicked, which shows or hides the wheel panel.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

  @Override
  public void unbind() {
    SaveVideoActivity target = this.target;
    // A second unbind call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a later unbind call fails at the check above
    // even if this one is interrupted.
    this.target = null;

    target.mBackImg = null;
    target.mLeftText = null;
    target.mTextTitle = null;
    target.mRightImg = null;
    target.mRightText = null;
    target.mToolBar = null;
    target.mTvSaveNameTip = null;
    target.mEtSaveName = null;
    target.mTvSaveStartTime = null;
    target.mTvSaveContinueTime = null;
    target.mWheelViewMinute = null;
    target.mWheelViewSecond = null;
    target.mLlWheelViewRooter = null;
    target.mRlSaveContinueTimeRooter = null;

    // Removing the listeners stops the views from keeping a reference back to the activity after
    // unbinding.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewContinueTimeRooter.setOnClickListener(null);
    viewContinueTimeRooter = null;
  }
}
