/*
 * Sets the eleven view fields of a ScanDevInfoActivity and attaches debouncing click listeners to
 * the four views named in its OnClick annotation, each forwarding to onClick. The four clickable
 * views are also held in fields here so unbind can remove their listeners after releasing the
 * target, and unbind may run only once.
 */
package com.zaldefen.ulifeplus.ui.devadd.qrscan;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class ScanDevInfoActivity_ViewBinding implements Unbinder {
  private ScanDevInfoActivity target;

  /**
   * Kept so unbind can detach the back button's listener after the target reference is gone.
   */
  private View backImgView;

  private View qrScanView;

  private View deviceNameView;

  private View nextStepView;

  @UiThread
  public ScanDevInfoActivity_ViewBinding(final ScanDevInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout and castView then checks the
    // type separately, so the message names both field and method.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    // Ignores further clicks until a posted re-enable runs on the main thread, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mEtDeviceId = Utils.findRequiredViewAsType(source, R.id.et_device_id, "field 'mEtDeviceId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibtn_qr_scan, "field 'mIbtnQrScan' and method 'onClick'");
    target.mIbtnQrScan = Utils.castView(view, R.id.ibtn_qr_scan, "field 'mIbtnQrScan'", ImageButton.class);
    qrScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name field is clickable: a click opens the name editor in the activity's onClick.
    view = Utils.findRequiredView(source, R.id.et_device_name, "field 'mEtDeviceName' and method 'onClick'");
    target.mEtDeviceName = Utils.castView(view, R.id.et_device_name, "field 'mEtDeviceName'", EditText.class);
    deviceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_dev_next_step, "field 'mBtnAddDevNextStep' and method 'onClick'");
    target.mBtnAddDevNextStep = Utils.castView(view, R.id.btn_add_dev_next_step, "field 'mBtnAddDevNextStep'", Button.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlDevName = Utils.findRequiredViewAsType(source, R.id.ll_dev_name, "field 'mLlDevName'", LinearLayout.class);
    target.mTvScanTag = Utils.findRequiredViewAsType(source, R.id.tv_scan_tag, "field 'mTvScanTag'", TextView.class);
    target.mIvScanDevTag = Utils.findRequiredViewAsType(source, R.id.iv_scan_dev_tag, "field 'mIvScanDevTag'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScanDevInfoActivity target = this.target;
    // A second call fails fast here; target is nulled first so the check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTextTitle = null;
    target.mRightImg = null;
    target.mToolBar = null;
    target.mEtDeviceId = null;
    target.mIbtnQrScan = null;
    target.mEtDeviceName = null;
    target.mBtnAddDevNextStep = null;
    target.mLlDevName = null;
    target.mTvScanTag = null;
    target.mIvScanDevTag = null;

    // Each anonymous listener holds the activity, so leaving them attached would keep it reachable
    // from the views.
    backImgView.setOnClickListener(null);
    backImgView = null;
    qrScanView.setOnClickListener(null);
    qrScanView = null;
    deviceNameView.setOnClickListener(null);
    deviceNameView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
