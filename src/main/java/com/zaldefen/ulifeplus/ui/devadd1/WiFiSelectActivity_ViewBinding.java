/*
 * Connects WiFiSelectActivity's five view fields and its onClick to the layout. The next-step
 * button and the SSID label both send taps through a debouncing listener. unbind clears every
 * field and listener, and it throws IllegalStateException if it is called twice.
 */
package com.zaldefen.ulifeplus.ui.devadd1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class WiFiSelectActivity_ViewBinding implements Unbinder {
  private WiFiSelectActivity target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners.
   */
  private View viewBtnStepNotice;

  private View viewTvWifiSsid;

  @UiThread
  public WiFiSelectActivity_ViewBinding(final WiFiSelectActivity target, View source) {
    this.target = target;

    View view;
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mEtWifiSsid = Utils.findRequiredViewAsType(source, R.id.et_wifi_ssid, "field 'mEtWifiSsid'", EditText.class);
    target.mEtWifiPsw = Utils.findRequiredViewAsType(source, R.id.et_wifi_psw, "field 'mEtWifiPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_step_notice, "field 'mBtnStepNotice' and method 'onClick'");
    target.mBtnStepNotice = Utils.castView(view, R.id.btn_step_notice, "field 'mBtnStepNotice'", Button.class);
    viewBtnStepNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTvTop'", TextView.class);
    // The SSID label is bound only for clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_wifi_ssid, "method 'onClick'");
    viewTvWifiSsid = view;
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
    WiFiSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mEtWifiSsid = null;
    target.mEtWifiPsw = null;
    target.mBtnStepNotice = null;
    target.mTvTop = null;

    // Removing the listeners drops their reference to the activity, whose fields were set to null
    // just above.
    viewBtnStepNotice.setOnClickListener(null);
    viewBtnStepNotice = null;
    viewTvWifiSsid.setOnClickListener(null);
    viewTvWifiSsid = null;
  }
}
