/*
 * Specializes CloudPlayActivity: the horizontal container always reports as shown, the landscape
 * and vertical control hooks do nothing, and the top buttons are set up after the base data. Every
 * error and tip dialog closes the activity when dismissed. The error dialog also gives the device
 * owner a button that opens PackageOrderActivityCM for the presenter's device id.
 */
package com.zaldefen.ulifeplus.ui.cloud.play;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.ui.cloud.pay.PackageOrderActivityCM;
import com.zaldefen.ulifeplus.util.DialogUtils;

public class CloudPlayActivityCM extends CloudPlayActivity {

    /**
     * Returns true whatever the orientation or device.
     */
    @Override
    public boolean isHorizontalContainerShown() {
        return true;
    }

    /**
     * These orientation hooks are empty, so base-class calls to them change nothing on screen
     * here.
     */
    @Override
    public void showLandscapeControls() {
    }

    @Override
    public void hideLandscapeControls() {
    }

    @Override
    public void resetLandscapeAudioButtonStatus() {
    }

    @Override
    public void resetLandscapeBackPlayModeButtonStatus() {
    }

    @Override
    public void showVerticalControls() {

    }

    @Override
    public void hideVerticalControls() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Base initialisation runs first, and initTopButtons comes after it.
        super.initData(savedInstanceState);
        initTopButtons();
    }

    @Override
    public void playDevice(Device device) {
        super.playDevice(device);
        if (device.productType == 2) {
        }
    }

    @Override
    public void showErrorTip(int resId) {
        // only the owner of the device is offered to order a package
        boolean isOwnedPackage = ((CloudPlayPresenter) presenter).device2 != null;
        if (isOwnedPackage) {
            isOwnedPackage = ((CloudPlayPresenter) presenter).device2.isOwn;
        }
        // For an owner, the left button reads cancel and a third button offers ordering. Otherwise
        // the left button reads yes and -1 is passed as the third label. Both listeners dismiss
        // the dialog and then finish the activity.
        DialogUtils.showDialogByResId(this, -1, resId, false,
                isOwnedPackage ? R.string.cancel : R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }, -1, null,
                isOwnedPackage ? R.string.setting_order_now : -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The presenter's deviceId is read when the button is clicked, not when
                        // the dialog is built.
                        PackageOrderActivityCM.start(CloudPlayActivityCM.this, ((CloudPlayPresenter) presenter).deviceId);
                        finish();
                    }
                });
    }

    @Override
    public void showTip(int resId) {
        // Only this tip uses the standard dialog with a single yes button. Every other resId gets
        // the custom layout below, and resId is not passed to it.
        if (resId == R.string.no_cloud_and_sdcard_notice) {
            DialogUtils.showDialogByResId(this, -1, resId, false, -1,
                    null, -1, null, R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
        } else {
            // The dialog is final so the button's listener can dismiss it before finishing.
            final AlertDialog dialog = new AlertDialog.Builder(this, R.style.Dialog_FS).create();
            View view = LayoutInflater.from(this).inflate(R.layout.layout_no_sd_dialog, null);
            Button button = view.findViewById(R.id.tv_no_sd_sure_btn);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.setView(view);
            dialog.show();
        }
    }
}
