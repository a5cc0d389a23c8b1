/*
 * Loads and saves a device's sound-detection switch and level, translating between device levels
 * and the percentages shown on screen. loadAudioDetect and saveAudioDetect send device commands,
 * and both replies come back through onDeviceResult, which is told apart by command type. The
 * confirmed values are updated only after a successful reply. The view uses them through
 * hasChanges to decide whether the widgets hold unsaved edits.
 */
package com.zaldefen.ulifeplus.ui.setting.sound;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetAudioDetectResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.ToastUtils;

/**
 * 请在此类里创建该页面的业务逻辑方法
 */
public class SettingSoundMotionPresenter extends BasePresenter<SettingSoundContract.SettingSoundView> {
  /**
   * Last values confirmed by the device, as an on/off flag and a percentage of 0, 50 or 100.
   */
  private boolean audioSwitchOn;
  private int audioLevelValue;

  /**
   * Values sent with the last save, copied into the confirmed fields only when the device reports
   * success.
   */
  private boolean pendingSwitchOn;
  private int pendingLevelValue;

  public void loadAudioDetect() {
    showLoading();
    device.getAudioDetect(0);
  }

  @Override
  public void onDeviceResult(String s, DevResult re) {
    DevResult.DevCmd cmd = re.getDevCmd();
    int code = re.getResponseCode();
    if (DevResult.DevCmd.getAudioDetect == cmd) {
      hideLoading();
      if (code == 0) {
        GetAudioDetectResult result = (GetAudioDetectResult) re;
        // A switch value of 1 means on, and any other value means off.
        audioSwitchOn = result.getAudioSwitch() == 1;
        int audioLevel = result.getAudioLevel();
        // 设备等级转换为百分比: 3 -> 100, 2 -> 50, 其他 -> 0
        audioLevelValue = audioLevel == 3 ? 100 : (audioLevel == 2 ? 50 : 0);

        view.setSwitchChecked(audioSwitchOn);
        view.setMotionLevel(audioLevelValue);
      } else {
        ToastUtils.showToast(activity, R.drawable.ic_set_failed, ErrorMessages.getErrorMessage(code),R.dimen.w_22px);
      }
    } else if (DevResult.DevCmd.setAudioDetect == cmd) {
      hideLoading();
      if (code == 0) {
        // Adopting the pending values makes hasChanges false for the saved widget state.
        audioSwitchOn = this.pendingSwitchOn;
        audioLevelValue = this.pendingLevelValue;
        ToastUtils.showToast(activity, R.drawable.ic_set_success, activity.getString(R.string.set_success),R.dimen.w_22px);
        view.setRightTextHidden(true);
        finishDelayed();
      } else {
        ToastUtils.showToast(activity, R.drawable.ic_set_failed, ErrorMessages.getErrorMessage(code),R.dimen.w_22px);
        // On failure the widgets are reset to the last confirmed values and the save text is shown
        // again.
        view.setSwitchChecked(audioSwitchOn);
        view.setMotionLevel(audioLevelValue);
        view.setRightTextHidden(false);
      }
    }
  }

  @Override
  public void onResponse(ApiResult result) {

  }

  public void saveAudioDetect(boolean isSwitch, int levelPercent) {
    showLoading();
    pendingSwitchOn = isSwitch;
    pendingLevelValue = levelPercent;
    // The percentage is mapped to a device level as 50 to 2 and 100 to 3, with any other value
    // going to 1. For example, 0 is sent as 1, and reading level 1 back maps it to 0 again.
    int level = levelPercent == 50 ? 2 : (levelPercent == 100 ? 3 : 1);
    device.setAudioDetect(0, pendingSwitchOn ? 1 : 0, level);
  }

  /**
   * The result is true if either the switch or the percentage differs from the last confirmed
   * values.
   */
  public boolean hasChanges(boolean isSwitchChecked, int levelPercent) {
    return audioSwitchOn != isSwitchChecked
      || audioLevelValue != levelPercent;
  }
}
