/*
 * Binds the about screen's views to its fields and wires click handlers, then undoes that in
 * unbind. Each required view is looked up by id, cast to its field type and stored on the target.
 * The two clickable views are also kept here so their listeners can be removed later.
 */
package com.zaldefen.ulifeplus.ui.about;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View backImgView;

  private View userAgreementView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's lookup throws if the id is not in the layout; the text names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    // Kept so unbind can clear the listener; the image field itself is nulled on the activity.
    backImgView = view;
    // The debouncing listener drops a second tap that arrives while an earlier one is still being
    // handled, then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'mTvVersionName'", TextView.class);
    target.mIvCompanyInfo = Utils.findRequiredViewAsType(source, R.id.iv_company_info, "field 'mIvCompanyInfo'", ImageView.class);
    // This button has no field, only a click method, so the view is kept here alone.
    view = Utils.findRequiredView(source, R.id.btn_user_agreement, "method 'onViewClicked'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Guards against a second unbind: target is nulled below, so calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImg = null;
    target.mTextTitle = null;
    target.mTvVersionName = null;
    target.mIvCompanyInfo = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // old activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
  }
}
