/*
 * Connects CloudDetailActivity's annotated fields to views in its layout. Clicks on the back
 * button, the playback row and the service action row all go to the activity's single onClick,
 * which tells them apart by view ID. The constructor looks up each required view by ID, casts it
 * where the field has a narrower type, and throws with the description text if a view is missing.
 * unbind reverses all of this and may run only once.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldefen.ulifeplus.R;

public class CloudDetailActivity_ViewBinding implements Unbinder {
  private CloudDetailActivity target;

  /**
   * One reference per clickable view, kept so unbind can remove the listeners after the activity's
   * fields are set to null.
   */
  private View backImgView;

  private View llPlayCloudRecordView;

  private View llHandleCloudServiceView;

  @UiThread
  public CloudDetailActivity_ViewBinding(final CloudDetailActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click target, so the raw view is fetched first and
    // cast separately.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'mBackImg' and method 'onClick'");
    target.mBackImg = Utils.castView(view, R.id.back_img, "field 'mBackImg'", ImageView.class);
    backImgView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the activity.
    backImgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", TextView.class);
    target.mIvPlayCloudRecord = Utils.findRequiredViewAsType(source, R.id.iv_play_cloud_record, "field 'mIvPlayCloudRecord'", ImageView.class);
    // mViewShadow is a plain View, so it needs no cast.
    target.mViewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'mViewShadow'");
    target.mTvPlayCloudRecord = Utils.findRequiredViewAsType(source, R.id.tv_play_cloud_record, "field 'mTvPlayCloudRecord'", TextView.class);
    // The playback row is bound the same way as the back button, as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.ll_play_cloud_record, "field 'mLlPlayCloudRecord' and method 'onClick'");
    target.mLlPlayCloudRecord = Utils.castView(view, R.id.ll_play_cloud_record, "field 'mLlPlayCloudRecord'", LinearLayout.class);
    llPlayCloudRecordView = view;
    llPlayCloudRecordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvHandleCloudService = Utils.findRequiredViewAsType(source, R.id.iv_handle_cloud_service, "field 'mIvHandleCloudService'", ImageView.class);
    target.mTvHandleCloudService = Utils.findRequiredViewAsType(source, R.id.tv_handle_cloud_service, "field 'mTvHandleCloudService'", TextView.class);
    // The service action row follows the same pattern; its click opens the package screen or the
    // transfer dialog.
    view = Utils.findRequiredView(source, R.id.ll_handle_cloud_service, "field 'mLlHandleCloudService' and method 'onClick'");
    target.mLlHandleCloudService = Utils.castView(view, R.id.ll_handle_cloud_service, "field 'mLlHandleCloudService'", LinearLayout.class);
    llHandleCloudServiceView = view;
    llHandleCloudServiceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvPurchaseRecord = Utils.findRequiredViewAsType(source, R.id.tv_purchase_record, "field 'mTvPurchaseRecord'", TextView.class);
    target.mRecyclerViewPurchaseRecord = Utils.findRequiredViewAsType(source, R.id.recycler_view_purchase_record, "field 'mRecyclerViewPurchaseRecord'", RecyclerView.class);
    target.mLlPurchaseRecord = Utils.findRequiredViewAsType(source, R.id.ll_purchase_record, "field 'mLlPurchaseRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity keeps no references to views after unbinding.
    target.mBackImg = null;
    target.mTextTitle = null;
    target.mIvPlayCloudRecord = null;
    target.mViewShadow = null;
    target.mTvPlayCloudRecord = null;
    target.mLlPlayCloudRecord = null;
    target.mIvHandleCloudService = null;
    target.mTvHandleCloudService = null;
    target.mLlHandleCloudService = null;
    target.mTvPurchaseRecord = null;
    target.mRecyclerViewPurchaseRecord = null;
    target.mLlPurchaseRecord = null;

    // Removing the listeners drops each view's hold on the activity through the click callbacks.
    backImgView.setOnClickListener(null);
    backImgView = null;
    llPlayCloudRecordView.setOnClickListener(null);
    llPlayCloudRecordView = null;
    llHandleCloudServiceView.setOnClickListener(null);
    llHandleCloudServiceView = null;
  }
}
