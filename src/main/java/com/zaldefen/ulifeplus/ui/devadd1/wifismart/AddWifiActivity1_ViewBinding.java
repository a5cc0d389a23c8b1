/*
 * Connects AddWifiActivity1 to its layout. The constructor finds eight views by id, stores them in
 * the activity's fields, and gives the back image, scan button and timeout text a debounced click
 * listener that calls the activity's onClick. A view missing from the layout or of the wrong type
 * makes the constructor throw. unbind reverses this once: it clears the activity's fields, then
 * detaches and drops the three kept clickable views.
 */
package com.zaldefen.ulifeplus.ui.devadd1.wifismart;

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

public class AddWifiActivity1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind throws if it finds this already null.
   */
  private AddWifiActivity1 target;

  private View viewBackImg;

  private View viewLanScan;

  private View viewTimeOut;

  @UiThread
  public AddWifiActivity1_ViewBinding(final AddWifiActivity1 target, View source) {
    this.target = target;

    View view;
    // The plain View is looked up before the cast so it can also be kept in viewBackImg for
    // unbind.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mRightImg = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'mRightImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_lan_scan, "field 'mBtnLanScan' and method 'onClick'");
    target.mBtnLanScan = Utils.castView(view, R.id.btn_lan_scan, "field 'mBtnLanScan'", Button.class);
    viewLanScan = view;
    // All three listeners go to the same onClick, and the activity chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    target.mBsvWifiStep1 = Utils.findRequiredViewAsType(source, R.id.bsv_wifi_step_1, "field 'mBsvWifiStep1'", BindStatusView.class);
    target.mBsvWifiStep2 = Utils.findRequiredViewAsType(source, R.id.bsv_wifi_step_2, "field 'mBsvWifiStep2'", BindStatusView.class);
    target.mBsvWifiStep3 = Utils.findRequiredViewAsType(source, R.id.bsv_wifi_step_3, "field 'mBsvWifiStep3'", BindStatusView.class);
    view = Utils.findRequiredView(source, R.id.tv_time_out, "field 'mTvTimeOut' and method 'onClick'");
    target.mTvTimeOut = Utils.castView(view, R.id.tv_time_out, "field 'mTvTimeOut'", TextView.class);
    viewTimeOut = view;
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
    AddWifiActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTextTitle = null;
    target.mRightImg = null;
    target.mBtnLanScan = null;
    target.mBsvWifiStep1 = null;
    target.mBsvWifiStep2 = null;
    target.mBsvWifiStep3 = null;
    target.mTvTimeOut = null;

    // The kept views are needed here because the activity's fields were just nulled.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewLanScan.setOnClickListener(null);
    viewLanScan = null;
    viewTimeOut.setOnClickListener(null);
    viewTimeOut = null;
  }
}
