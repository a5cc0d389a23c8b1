/*
 * Loads and saves a device's motion detection settings and keeps the last values the device
 * confirmed. loadData asks the device and shows the capture image; onDeviceResult turns the reply
 * into a level and an area selection for the view. saveMotionSettings holds the new values in the
 * pending fields until the set reply arrives. On success it commits them; on failure it restores
 * the view from the committed values. isChanged compares the screen against those committed
 * values.
 */
package com.zaldefen.ulifeplus.ui.setting.move;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.conn.ConnConfig;
import com.obravia.platform.device.model.MotionDetectInfo;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetMotionDetectResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.FileUtils;
import com.zaldefen.ulifeplus.util.ToastUtils;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

import java.util.Arrays;

public class SettingMoveMotionPresenter extends BasePresenter<SettingMoveMotionContract.SettingMoveMotionView> {

    /**
     * Values sent by the last save, held until the device confirms them.
     */
    private boolean pendingMotionEnabled;
    private int pendingLevel;
    private boolean[] pendingSelection;
    private boolean motionEnabled = false;
    private int level = 0;
    /**
     * Committed state; the 16 false areas are replaced by the device's array on a successful load.
     */
    private boolean[] selectedItems = new boolean[16];

    public void loadData() {
        showLoading();
        device.getMotionDetect(0);
        String imagePath = FileUtils.getCapturePath(UlifeplusApp.instance.userInfo.userName, deviceId);
        view.showImage(imagePath);
    }

    @Override
    public void onDeviceResult(String cmd, DevResult result) {
        DevResult.DevCmd devCmd = result.getDevCmd();
        int responseCode = result.getResponseCode();
        if (DevResult.DevCmd.getMotionDetect == devCmd) {
            dismissLoading();
            if (responseCode == 0) {
                //success
                MotionDetectInfo info = ((GetMotionDetectResult) result).getDetectInfo();
                this.motionEnabled = info.enable == 1;
                int timeout = info.sensitivity;
                // Sensitivity 30 maps to level 100, 60 maps to 50, and any other value maps to 0.
                this.level = timeout == 30 ? 100 : timeout == 60 ? 50 : 0;
                this.selectedItems = info.areas;
                view.showMotionConfig(this.motionEnabled, this.level, this.selectedItems);
            } else {
                showToast(ErrorMessages.getErrorMessage(responseCode));
            }
        } else if (DevResult.DevCmd.setMotionDetect == devCmd) {
            dismissLoading();
            if (responseCode == 0) {
                this.motionEnabled = this.pendingMotionEnabled;
                this.level = this.pendingLevel;
                this.selectedItems = this.pendingSelection;
                ToastUtils.show(activity, R.drawable.ic_set_success, activity.getString(R.string.set_success),
                        R.dimen.w_22px);
                view.setSaveButtonHidden(true);
                finishDelayed();
            } else {
                ToastUtils.show(activity, R.drawable.ic_set_failed, ErrorMessages.getErrorMessage(responseCode),
                        R.dimen.w_22px);
                // Puts the widgets back to the committed values and keeps the save text visible so
                // the user can retry.
                view.showMotionConfig(this.motionEnabled, this.level, this.selectedItems);
                view.setSaveButtonHidden(false);
            }
        }
    }

    public void saveMotionSettings(boolean enabled, int level, boolean[] selection) {
        this.pendingMotionEnabled = enabled;
        this.pendingLevel = level;
        this.pendingSelection = selection;

        showLoading();
        // The inverse mapping: level 100 sends 30, 50 sends 60, and anything else sends 90, which
        // loads back as level 0.
        int timeout = this.pendingLevel == 100 ? 30 : this.pendingLevel == 50 ? 60 : 90;
        device.setMotionDetect(0, this.pendingMotionEnabled ? 1 : 0, timeout, ConnConfig.defaultMode, 3,
                this.pendingSelection);
    }

    public boolean isChanged(boolean enabled, int level, boolean[] selection) {
        // Arrays.equals compares the areas element by element and also treats two null arrays as
        // equal.
        return this.motionEnabled != enabled
                || this.level != level
                || !Arrays.equals(this.selectedItems, selection);
    }

    @Override
    public void onResponse(ApiResult result) {

    }
}
