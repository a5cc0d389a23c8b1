/*
 * Connects ConfigWifiActivity's annotated fields to views in the inflated layout and routes clicks
 * to its onClick. The constructor looks up each required view by id, casts it to the field's type
 * and stores it on the target. The back image, the SSID image button and the next-step button also
 * get a click listener that forwards to target.onClick, and those three views are kept in fields.
 * unbind may run only once: it clears the target's fields and removes the three listeners, so the
 * views stop holding the activity.
 */
package com.zaldefen.ulifeplus.ui.devadd.configwifi;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class ConfigWifiActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private ConfigWifiActivity target;

  private View view2131296320;

  private View view2131296341;

  private View view2131296621;

  @UiThread
  public ConfigWifiActivity_ViewBinding(final ConfigWifiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method if the id is not in the
    // layout, so a missing view fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    // castView likewise throws when the found view is not an ImageView.
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    view2131296320 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mEtWifiSsid = Utils.findRequiredViewAsType(source, R.id.et_wifi_ssid, "field 'mEtWifiSsid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_wifi_ssid, "field 'mIbtnWifiSsid' and method 'onClick'");
    target.mIbtnWifiSsid = Utils.castView(view, R.id.ibtn_wifi_ssid, "field 'mIbtnWifiSsid'", ImageButton.class);
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtWifiPsw = Utils.findRequiredViewAsType(source, R.id.et_wifi_psw, "field 'mEtWifiPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_dev_next_step, "field 'mBtnAddDevNextStep' and method 'onClick'");
    target.mBtnAddDevNextStep = Utils.castView(view, R.id.btn_add_dev_next_step, "field 'mBtnAddDevNextStep'", Button.class);
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvWifiNotice = Utils.findRequiredViewAsType(source, R.id.tv_wifi_notice, "field 'mTvWifiNotice'", TextView.class);
    target.mCboxShowPwd = Utils.findRequiredViewAsType(source, R.id.cbox_showPwd, "field 'mCboxShowPwd'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ConfigWifiActivity target = this.target;
    // A second unbind throws here instead of failing on the view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTextTitle = null;
    target.mRightImg = null;
    target.mEtWifiSsid = null;
    target.mIbtnWifiSsid = null;
    target.mEtWifiPsw = null;
    target.mBtnAddDevNextStep = null;
    target.mTvWifiNotice = null;
    target.mCboxShowPwd = null;

    // Removing the listeners drops the anonymous classes that capture target.
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
  }
}
