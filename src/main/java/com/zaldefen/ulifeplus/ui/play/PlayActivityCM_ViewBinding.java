/*
 * Binds PlayActivityCM's landscape controls and cloud ad image on top of the base binding, which
 * super runs first so the inherited fields exist before these are set. Four of the landscape views
 * get click listeners that forward to the activity's onClick, and those views are kept in fields
 * so unbind can detach the listeners. unbind clears this class's fields and listeners, then calls
 * the base unbind to clear the inherited ones.
 */
package com.zaldefen.ulifeplus.ui.play;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.views.EnableLinearLayout;

public class PlayActivityCM_ViewBinding extends PlayActivity_ViewBinding {
  /**
   * Becomes null in unbind, and that null is how a second unbind is detected and rejected.
   */
  private PlayActivityCM target;

  private View landRecordView;

  private View landSoundView;

  private View landSnapshotView;

  private View landQualityView;

  @UiThread
  public PlayActivityCM_ViewBinding(final PlayActivityCM target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The ButterKnife lookup throws when the ID is missing from the layout or has the wrong type,
    // so a layout without these views fails at bind time.
    target.mImageViewCloudAd = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_cloud_ad, "field 'mImageViewCloudAd'", ImageView.class);
    target.mLlLandCtrl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_land_ctrl, "field 'mLlLandCtrl'", EnableLinearLayout.class);
    // A plain lookup and then a separate cast, because the untyped view is also needed for the
    // listener and for the stored field.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_land_record, "field 'mIvLandRecord' and method 'onClick'");
    target.mIvLandRecord = butterknife.internal.Utils.castView(view, R.id.iv_land_record, "field 'mIvLandRecord'", ImageView.class);
    landRecordView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_land_sound, "field 'mIvLandSound' and method 'onClick'");
    target.mIvLandSound = butterknife.internal.Utils.castView(view, R.id.iv_land_sound, "field 'mIvLandSound'", ImageView.class);
    landSoundView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener here, because setupSpeakButton sets its click or touch handling at
    // runtime.
    target.mIvLandTalk = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_land_talk, "field 'mIvLandTalk'", ImageView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_land_snapshot, "field 'mIvLandSnapshot' and method 'onClick'");
    target.mIvLandSnapshot = butterknife.internal.Utils.castView(view, R.id.iv_land_snapshot, "field 'mIvLandSnapshot'", ImageView.class);
    landSnapshotView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_land_quality, "field 'mTvLandQuality' and method 'onClick'");
    target.mTvLandQuality = butterknife.internal.Utils.castView(view, R.id.tv_land_quality, "field 'mTvLandQuality'", TextView.class);
    landQualityView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the stored target before anything else, so a repeated call throws instead of
   * dereferencing null fields.
   */
  @Override
  public void unbind() {
    PlayActivityCM target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewCloudAd = null;
    target.mLlLandCtrl = null;
    target.mIvLandRecord = null;
    target.mIvLandSound = null;
    target.mIvLandTalk = null;
    target.mIvLandSnapshot = null;
    target.mTvLandQuality = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    landRecordView.setOnClickListener(null);
    landRecordView = null;
    landSoundView.setOnClickListener(null);
    landSoundView = null;
    landSnapshotView.setOnClickListener(null);
    landSnapshotView = null;
    landQualityView.setOnClickListener(null);
    landQualityView = null;

    // Runs last so the base fields and listeners are cleared after this subclass's own.
    super.unbind();
  }
}
