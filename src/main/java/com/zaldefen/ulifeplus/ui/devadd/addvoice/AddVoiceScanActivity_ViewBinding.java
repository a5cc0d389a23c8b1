/*
 * Wires AddVoiceScanActivity to its layout. The constructor looks up each annotated view in the
 * given root, casts it to the field's type, and stores it on the target. Clicks on the scan button
 * and on the timeout text are routed to the activity's single onClick, which branches on the view
 * id.
 */
package com.zaldefen.ulifeplus.ui.devadd.addvoice;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.views.BindStatusView;

public class AddVoiceScanActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled and whose onClick receives both click events.
   */
  private AddVoiceScanActivity target;

  /**
   * The clickable views are kept here alongside the fields on the target.
   */
  private View btnLanScanView;

  private View tvTimeOutView;

  @UiThread
  public AddVoiceScanActivity_ViewBinding(AddVoiceScanActivity target, View source) {
    this.target = target;

    // A view that is missing from the layout makes this lookup fail, and the description string
    // names the field in the error.
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mBsvWifiStep1 = Utils.findRequiredViewAsType(source, R.id.bsv_wifi_step_1, "field 'mBsvWifiStep1'", BindStatusView.class);
    target.mBsvWifiStep2 = Utils.findRequiredViewAsType(source, R.id.bsv_wifi_step_2, "field 'mBsvWifiStep2'", BindStatusView.class);
    target.mBsvWifiStep3 = Utils.findRequiredViewAsType(source, R.id.bsv_wifi_step_3, "field 'mBsvWifiStep3'", BindStatusView.class);
    View view;
    // findRequiredView is followed by castView because the same view is needed both for the typed
    // field and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.btn_lan_scan, "field 'mBtnLanScan' and method 'onClick'");
    target.mBtnLanScan = Utils.castView(view, R.id.btn_lan_scan, "field 'mBtnLanScan'", Button.class);
    btnLanScanView = view;
    // Butter Knife's DebouncingOnClickListener drops a second click that arrives right after the
    // first, so a double tap cannot start two scans.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_out, "field 'mTvTimeOut' and method 'onClick'");
    target.mTvTimeOut = Utils.castView(view, R.id.tv_time_out, "field 'mTvTimeOut'", TextView.class);
    tvTimeOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {

  }
}
