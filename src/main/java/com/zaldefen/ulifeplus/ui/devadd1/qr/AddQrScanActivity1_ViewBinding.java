/*
 * Binds the QR-scan add screen's views to fields of an AddQrScanActivity1, routes clicks on three
 * of them to its onClick, and undoes both in unbind. The constructor looks up each view by id in
 * source. A missing view or one of the wrong type makes the lookup throw, so the layout must hold
 * all seven. The three clickable views are kept here because unbind still needs them to detach
 * their listeners after the target's fields are cleared. unbind may run only once per instance.
 */
package com.zaldefen.ulifeplus.ui.devadd1.qr;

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
import com.zaldefen.ulifeplus.views.BindStatusView;

public class AddQrScanActivity1_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is how a second unbind is detected.
   */
  private AddQrScanActivity1 target;

  private View viewLanScan;

  private View viewBackImg;

  private View viewTimeOut;

  @UiThread
  public AddQrScanActivity1_ViewBinding(final AddQrScanActivity1 target, View source) {
    this.target = target;

    // Reused for each clickable view. The raw View is found first so it can be cast into the
    // target's field and also kept for unbind.
    View view;
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mBsvWifiStep1 = Utils.findRequiredViewAsType(source, R.id.bsv_wifi_step_1, "field 'mBsvWifiStep1'", BindStatusView.class);
    target.mBsvWifiStep2 = Utils.findRequiredViewAsType(source, R.id.bsv_wifi_step_2, "field 'mBsvWifiStep2'", BindStatusView.class);
    target.mBsvWifiStep3 = Utils.findRequiredViewAsType(source, R.id.bsv_wifi_step_3, "field 'mBsvWifiStep3'", BindStatusView.class);
    view = Utils.findRequiredView(source, R.id.btn_lan_scan, "field 'mBtnLanScan' and method 'onClick'");
    target.mBtnLanScan = Utils.castView(view, R.id.btn_lan_scan, "field 'mBtnLanScan'", Button.class);
    viewLanScan = view;
    // Debounced listener that hands the clicked view to the target's single onClick, which tells
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_out, "field 'mTvTimeOut' and method 'onClick'");
    target.mTvTimeOut = Utils.castView(view, R.id.tv_time_out, "field 'mTvTimeOut'", TextView.class);
    viewTimeOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddQrScanActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextTitle = null;
    target.mBsvWifiStep1 = null;
    target.mBsvWifiStep2 = null;
    target.mBsvWifiStep3 = null;
    target.mBtnLanScan = null;
    target.mTvTimeOut = null;
    target.mBackImg = null;

    // Listeners are removed from the kept views so they can no longer reach the cleared target.
    viewLanScan.setOnClickListener(null);
    viewLanScan = null;
    viewTimeOut.setOnClickListener(null);
    viewTimeOut = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
