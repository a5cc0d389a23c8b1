/*
 * Connects CloudPackageActivity's view fields to the layout and routes taps on ten views to its
 * single onClick, then undoes that in unbind. The constructor resolves each id in source.
 * Clickable views are found, cast to their field type, stored in the activity and also kept here.
 * The count text, the two layouts and the agreement text are bound by type only. Every click
 * listener forwards the tapped view, so onClick tells the views apart by id. unbind clears the
 * stored target first, then nulls the activity's fields and removes each kept listener.
 */
package com.zaldefen.ulifeplus.ui.cloud.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class CloudPackageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind, which marks the bindings as cleared.
   */
  private CloudPackageActivity target;

  /**
   * Each of these keeps one clickable view so unbind can remove its listener; views without a
   * click handler have no entry here.
   */
  private View viewPackage1;
  private View viewPackage2;
  private View viewPackage3;
  private View viewPackageType1;
  private View viewPackageType2;
  private View viewMinus;
  private View viewAdd;
  private View viewPay;
  private View viewFree;
  private View viewToPay;

  @UiThread
  public CloudPackageActivity_ViewBinding(final CloudPackageActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the onClick method because this id feeds both. It is
    // used in the error raised if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.tv_package_1, "field 'mTvPackage1' and method 'onClick'");
    target.mTvPackage1 = Utils.castView(view, R.id.tv_package_1, "field 'mTvPackage1'", TextView.class);
    viewPackage1 = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick forwards the view to the
    // activity.
    viewPackage1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_package_2, "field 'mTvPackage2' and method 'onClick'");
    target.mTvPackage2 = Utils.castView(view, R.id.tv_package_2, "field 'mTvPackage2'", TextView.class);
    viewPackage2 = view;
    viewPackage2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_package_3, "field 'mTvPackage3' and method 'onClick'");
    target.mTvPackage3 = Utils.castView(view, R.id.tv_package_3, "field 'mTvPackage3'", TextView.class);
    viewPackage3 = view;
    viewPackage3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The package type tabs are bound like the package tabs, but onClick sends them to
    // selectPackageType instead of selectPackage.
    view = Utils.findRequiredView(source, R.id.tv_package_type1, "field 'mTvPackageType1' and method 'onClick'");
    target.mTvPackageType1 = Utils.castView(view, R.id.tv_package_type1, "field 'mTvPackageType1'", TextView.class);
    viewPackageType1 = view;
    viewPackageType1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_package_type2, "field 'mTvPackageType2' and method 'onClick'");
    target.mTvPackageType2 = Utils.castView(view, R.id.tv_package_type2, "field 'mTvPackageType2'", TextView.class);
    viewPackageType2 = view;
    viewPackageType2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_minus, "field 'mTvMinus' and method 'onClick'");
    target.mTvMinus = Utils.castView(view, R.id.tv_minus, "field 'mTvMinus'", TextView.class);
    viewMinus = view;
    viewMinus.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The count text only displays the quantity, so it is bound by type with no listener.
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'mTvAdd' and method 'onClick'");
    target.mTvAdd = Utils.castView(view, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    viewAdd = view;
    viewAdd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_pay, btn_free and btn_to_pay each have their own case in onClick, even though the wiring
    // here is the same.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    viewPay = view;
    viewPay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both layouts are bound by type only; llPackage receives the inflated package rows.
    target.packageLin = Utils.findRequiredViewAsType(source, R.id.package_lin, "field 'packageLin'", LinearLayout.class);
    target.llPackage = Utils.findRequiredViewAsType(source, R.id.ll_package, "field 'llPackage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_free, "field 'btnFree' and method 'onClick'");
    target.btnFree = Utils.castView(view, R.id.btn_free, "field 'btnFree'", Button.class);
    viewFree = view;
    viewFree.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onClick'");
    target.btnToPay = Utils.castView(view, R.id.btn_to_pay, "field 'btnToPay'", Button.class);
    viewToPay = view;
    viewToPay.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudPackageActivity target = this.target;
    // A second unbind throws here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields leaves it holding no views once unbind returns.
    target.mTvPackage1 = null;
    target.mTvPackage2 = null;
    target.mTvPackage3 = null;
    target.mTvPackageType1 = null;
    target.mTvPackageType2 = null;
    target.mTvMinus = null;
    target.mTvCount = null;
    target.mTvAdd = null;
    target.mBtnPay = null;
    target.packageLin = null;
    target.llPackage = null;
    target.btnFree = null;
    target.btnToPay = null;
    target.tvAgreement = null;

    // Removing each listener drops the view's path back to the activity.
    viewPackage1.setOnClickListener(null);
    viewPackage1 = null;
    viewPackage2.setOnClickListener(null);
    viewPackage2 = null;
    viewPackage3.setOnClickListener(null);
    viewPackage3 = null;
    viewPackageType1.setOnClickListener(null);
    viewPackageType1 = null;
    viewPackageType2.setOnClickListener(null);
    viewPackageType2 = null;
    viewMinus.setOnClickListener(null);
    viewMinus = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewFree.setOnClickListener(null);
    viewFree = null;
    viewToPay.setOnClickListener(null);
    viewToPay = null;
  }
}
