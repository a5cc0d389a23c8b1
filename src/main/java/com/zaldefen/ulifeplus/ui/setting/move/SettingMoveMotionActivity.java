/*
 * Screen for editing motion detection: an on/off switch, a sensitivity level and a grid of
 * selectable areas shown over the device's latest captured image. The presenter loads the device's
 * current settings and pushes them back through showMotionConfig. Every user change reveals the
 * save text, and saving hands the widget values to the presenter, which sends them to the device.
 * On leaving, the widget values are compared with the presenter's last confirmed settings, so
 * unsaved edits bring up a save prompt.
 */
package com.zaldefen.ulifeplus.ui.setting.move;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.signature.StringSignature;
import com.bumptech.glide.Glide;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.views.MotionLevelView;
import com.zaldefen.ulifeplus.views.MoveMotionSelectView;
import com.zaldefen.ulifeplus.views.SettingItemView;

import java.io.File;

public class SettingMoveMotionActivity extends
    BaseActivity<SettingMoveMotionPresenter> implements SettingMoveMotionContract.SettingMoveMotionView,
    MotionLevelView.OnMotionLevelChangedListener, MoveMotionSelectView.OnViewItemSelectedChangedListener,
    SettingItemView.OnSettingItemCheckedListener {

  @BindView(R.id.back_img)
  ImageView mBackImg;
  @BindView(R.id.text_title)
  TextView mTextTitle;
  @BindView(R.id.right_img)
  ImageView mRightImg;
  @BindView(R.id.mlv_move)
  MotionLevelView mMlvMove;
  @BindView(R.id.mmsv_select_view)
  MoveMotionSelectView mMmsvSelectView;
  @BindView(R.id.btn_select_all)
  Button mBtnSelectAll;
  @BindView(R.id.siv_move_switch)
  SettingItemView mSivMoveSwitch;
  @BindView(R.id.right_text)
  TextView mRightText;
  @BindView(R.id.tv_move_description)
  TextView mTvMoveDescription;
  @BindView(R.id.iv_selected_view)
  ImageView mIvSelectedView;


  /**
   * Launches SettingMoveMotionActivityCM with the device id under "EXTRA_DEVICE_ID".
   */
  public static void start(Activity context, String deviceId) {
    Intent intent = new Intent(context, SettingMoveMotionActivityCM.class);
    intent.putExtra("EXTRA_DEVICE_ID", deviceId);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setting_move_motion;
  }

  @Override
  protected void handleIntent(Intent intent) {
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
    mTextTitle.setText(R.string.setting_move_motion);
    mRightText.setText(R.string.save);
    mRightText.setVisibility(View.VISIBLE);
    mRightImg.setVisibility(View.GONE);

    // The image path is shown at once; the device's settings arrive later through
    // showMotionConfig.
    presenter.loadData();

    mSivMoveSwitch.setOnCheckedChangeListener(this);
    mMlvMove.setOnMotionLevelChangedListener(this);
    mMmsvSelectView.setOnViewItemSelectedChangedListener(this);
  }

  /**
   * A change to the area selection, switch or level only reveals the save text; the values are
   * read from the widgets only when saving or leaving.
   */
  @Override
  public void onViewItemSelectedChanged(View view, int position) {
    mRightText.setVisibility(View.VISIBLE);
  }

  @Override
  public void onItemChecked(SettingItemView view, boolean checked) {
    mRightText.setVisibility(View.VISIBLE);
  }

  @Override
  public void showImage(String imagePath) {
    File imgFile = new File(imagePath);
    // The file's modification time becomes the Glide signature, so a newer capture at the same
    // path is loaded fresh instead of from cache. A missing file gets an empty signature and ends
    // on the error drawable.
    String lastModify = "";
    if (!imgFile.exists()) {
    } else {
      long modify = imgFile.lastModified();
      lastModify = "" + modify;
    }
    Glide.with(this)
        .load(imagePath)
        .placeholder(R.drawable.ic_fg_device_item)
        .signature(new StringSignature(lastModify))
        .crossFade(300)
        .error(R.drawable.ic_fg_device_item)
        .into(mIvSelectedView);
    mIvSelectedView.setScaleType(ImageView.ScaleType.FIT_XY);
  }

  @Override
  public void setSaveButtonHidden(boolean hidden) {
    mRightText.setVisibility(hidden ? View.GONE : View.VISIBLE);
  }

  @Override
  public void showMotionConfig(boolean enabled, int level, boolean[] viewSelected) {
    mSivMoveSwitch.setChecked(enabled);
    mMlvMove.setLevel(level);
    mMmsvSelectView.setSelectedItems(viewSelected);
  }

  @Override
  public void onMotionLevelChanged(View v, int level) {
    mRightText.setVisibility(View.VISIBLE);
  }

  @Override
  public void onBackPressed() {
    boolean[] viewSelected = mMmsvSelectView.getViewItemSelectedStatus();
    // Compares against the presenter's last loaded or saved values, not against what was on screen
    // when the page opened.
    if (presenter.isChanged(mSivMoveSwitch.isSwitchChecked(), mMlvMove.getLevel(), viewSelected)) {
      // When this boolean resource is set, unsaved edits are dropped without asking.
      if (getResources().getBoolean(R.bool.is_voxx)) {
        finish();
        return;
      }
      // The first listener saves and the second discards and closes; after a save, closing is left
      // to the presenter's success path.
      AppUtils.showSaveDialog(this, getString(R.string.save_dialog_title), new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          saveSettings();
        }
      }, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          finish();
        }
      });
    } else {
      super.onBackPressed();
    }
  }

  private void saveSettings() {
    boolean[] viewItemSelectedStatus = mMmsvSelectView.getViewItemSelectedStatus();
    presenter.saveMotionSettings(mSivMoveSwitch.isSwitchChecked(), mMlvMove.getLevel(), viewItemSelectedStatus);
  }

  @OnClick({R.id.back_img, R.id.btn_select_all, R.id.right_text})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back_img:
        onBackPressed();
        break;
      case R.id.btn_select_all:
        mRightText.setVisibility(View.VISIBLE);
        // Toggles: if every area is already selected it clears them all, otherwise it selects them
        // all.
        mMmsvSelectView.setSelectAll(!(mMmsvSelectView.isAllSelected()));
        break;
      case R.id.right_text:
        saveSettings();
        break;
    }
  }
}
