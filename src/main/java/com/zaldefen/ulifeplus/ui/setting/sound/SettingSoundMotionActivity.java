/*
 * Screen for a device's sound-detection setting: a switch and a level widget, with a save text in
 * the toolbar. initData wires the widget listeners and asks the presenter to load the device
 * values, which come back through setSwitchChecked and setMotionLevel. Saving reads both widgets
 * and passes them to the presenter. After that, the presenter either hides the save text on
 * success or restores the widgets on failure. Back navigation asks the presenter whether the
 * widgets differ from the last confirmed values before deciding whether to leave, prompt or
 * discard.
 */
package com.zaldefen.ulifeplus.ui.setting.sound;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.views.MotionLevelView;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class SettingSoundMotionActivity extends
    BaseActivity<SettingSoundMotionPresenter> implements SettingSoundContract.SettingSoundView,
    MotionLevelView.OnMotionLevelChangedListener, SettingItemView.OnSettingItemCheckedListener {

  @BindView(R.id.back_img)
  ImageView mBackImg;
  @BindView(R.id.text_title)
  TextView mTextTitle;
  @BindView(R.id.right_img)
  ImageView mRightImg;
  @BindView(R.id.right_text)
  TextView mRightText;
  @BindView(R.id.mlv_sound)
  MotionLevelView mMlvSound;
  @BindView(R.id.siv_sound_switch)
  SettingItemView mSivSoundSwitch;

  /**
   * 用于启动SettingSoundMotionActivityCM的静态方法
   */
  public static void start(Activity activity, String deviceId){
    Intent intent = new Intent(activity, com.zaldefen.ulifeplus.ui.setting.sound.SettingSoundMotionActivityCM.class);
    intent.putExtra("EXTRA_DEVICE_ID", deviceId);
    activity.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setting_sound;
  }

  @Override
  protected void handleIntent(Intent intent) {

  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
    mTextTitle.setText(R.string.setting_audio_motion);
    mRightText.setText(R.string.save);
    // The save text starts visible even before anything changes, so a save can be sent right away.
    mRightText.setVisibility(View.VISIBLE);
    mRightImg.setVisibility(View.GONE);
    mSivSoundSwitch.setOnCheckedChangeListener(this);
    mMlvSound.setOnMotionLevelChangedListener(this);
    // The result arrives later through the presenter's onDeviceResult, which fills the switch and
    // level widgets.
    presenter.loadAudioDetect();
  }

  @OnClick({R.id.back_img, R.id.right_text})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back_img://返回
        onBackPressed();
        break;
      case R.id.right_text://保存
        onScanFailed();
        break;
    }
  }

  /**
   * Reads the widget values at the moment of the tap. The presenter maps the percentage to a
   * device level and keeps the values as pending until the device confirms.
   */
  private void onScanFailed() {
    int level = mMlvSound.getLevel();
    boolean checked = mSivSoundSwitch.isSwitchChecked();
    presenter.saveAudioDetect(checked, level);
  }

  @Override
  public void setMotionLevel(int level) {
    mMlvSound.setLevel(level);
  }

  @Override
  public void setSwitchChecked(boolean isChecked) {
    mSivSoundSwitch.setChecked(isChecked);
  }

  @Override
  public void setRightTextHidden(boolean hidden) {
    mRightText.setVisibility(hidden?View.GONE:View.VISIBLE);
  }

  /**
   * The widget values are compared with the presenter's last loaded or saved values. With the
   * is_voxx resource set to true, unsaved edits are dropped without a prompt. Otherwise a dialog
   * offers to save or to discard and finish.
   */
  @Override
  public void onBackPressed() {
    //如果有改变
    if (presenter.hasChanges(mSivSoundSwitch.isSwitchChecked(), mMlvSound.getLevel())) {
      if (getResources().getBoolean(R.bool.is_voxx)) {
        finish();
        return;
      }
      AppUtils.showSaveDialog(this, getString(R.string.save_dialog_title), new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onScanFailed();
        }
      }, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          finish();
        }
      });
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onMotionLevelChanged(View v, int level) {
    // Any edit to the level shows the save text again, since a successful save hides it.
    mRightText.setVisibility(View.VISIBLE);
  }

  @Override
  public void onItemChecked(SettingItemView itemView, boolean isChecked) {
    // Toggling the switch likewise shows the save text again after a save hid it.
    mRightText.setVisibility(View.VISIBLE);
  }

}
