/*
 * Connects AddTimingActivity's annotated fields to views in the inflated layout, and routes clicks
 * on the save text and the delete button to the activity's onClick. The constructor looks up each
 * id with findRequiredView calls, which throw if a view is missing or has the wrong type. It keeps
 * the two clickable views so unbind can detach their listeners later. unbind nulls every bound
 * field on the activity and may run only once per binding.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.addtiming;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;
import com.suke.widget.SwitchButton;
import com.wx.wheelview.widget.WheelView;

public class AddTimingActivity_ViewBinding implements Unbinder {
  private AddTimingActivity target;

  private View viewDeleteTiming;

  private View viewRightText;

  @UiThread
  public AddTimingActivity_ViewBinding(final AddTimingActivity target, View source) {
    this.target = target;

    View view;
    target.mTvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'mTvRepeat'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.wvHour = Utils.findRequiredViewAsType(source, R.id.wv_hour, "field 'wvHour'", WheelView.class);
    target.wvMinute = Utils.findRequiredViewAsType(source, R.id.wv_minute, "field 'wvMinute'", WheelView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTvTitle'", TextView.class);
    // One lookup serves both the field and the click binding, so the view is first found untyped
    // and then cast.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    viewRightText = view;
    // The debouncing listener ignores a quick second tap, so a double tap does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sbSwitchState = Utils.findRequiredViewAsType(source, R.id.sb_switch_state, "field 'sbSwitchState'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_timing, "field 'btnDeleteTiming' and method 'onClick'");
    target.btnDeleteTiming = Utils.castView(view, R.id.btn_delete_timing, "field 'btnDeleteTiming'", Button.class);
    viewDeleteTiming = view;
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
    AddTimingActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRepeat = null;
    target.mRecyclerView = null;
    target.wvHour = null;
    target.wvMinute = null;
    target.mTvTitle = null;
    target.rightText = null;
    target.sbSwitchState = null;
    target.btnDeleteTiming = null;

    // Removing the listeners from the kept views stops them from referring to the activity.
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewDeleteTiming.setOnClickListener(null);
    viewDeleteTiming = null;
  }
}
