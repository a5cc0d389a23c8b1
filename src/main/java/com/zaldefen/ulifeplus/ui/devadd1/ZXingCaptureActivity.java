/*
 * Scans a device QR code with the camera or from a gallery picture, checks it, and moves the
 * add-device flow forward. CaptureFragment reports decode results to scanListener, which passes
 * accepted text to handleScanResult. That method either opens AddWayActivity directly or starts a
 * platform request: a bind for shared adds, a bind-status check otherwise. Replies arrive in
 * onResponse, so this activity must stay registered with PlatformModule from initData until
 * onDestroy. The isPicking flag and request code 112 link the gallery pick in onClick to
 * onActivityResult.
 */
package com.zaldefen.ulifeplus.ui.devadd1;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obravia.platform.api.model.DeviceBindStatus;
import com.obravia.platform.api.callback.ResultCallback;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.CheckDeviceBindStatusResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.UriUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ZXingCaptureActivity extends BaseActivity implements ResultCallback {
    // set while the user picks a picture, so camera results are ignored
    boolean isPicking = false;
    private final String mimeType = "image/*";
    /**
     * Used by both the camera fragment and CodeUtils.analyzeBitmap for gallery pictures. Either
     * outcome first detaches it from the fragment, so the camera delivers at most one result per
     * screen.
     */
    CodeUtils.AnalyzeCallback scanListener = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeFailed() {
            hideLoading2();
            captureFragment.setAnalyzeCallback(null);
            // While a picture is being picked, a camera failure is dropped instead of closing the
            // screen, so the gallery result can still be analyzed.
            if (!isPicking) {

                showToast(getString(R.string.scan_failed));
                finish();
            }
        }

        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            hideLoading2();
            captureFragment.setAnalyzeCallback(null);
            if (!isPicking)
                handleScanResult(result);
        }
    };
    private CaptureFragment captureFragment;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.right_text)
    TextView mRightText;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_1_zx_capture;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        AddDeviceInfo.release();
        AppUtils.setScreenBrightness(this, 255);
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mRightImg.setVisibility(View.GONE);
        mRightText.setText(R.string.pic);
        mTextTitle.setText(R.string.add_dev_qr);

        // Registration must come before any request so that onResponse receives the replies;
        // onDestroy undoes it.
        PlatformModule.getInstance().addCallback(this);

        captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.zxing_camera);
        // The callback is set before the fragment is added, so the first decode already reaches
        // scanListener.
        captureFragment.setAnalyzeCallback(scanListener);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    /**
     * AppUtils.checkQrCode returns 0 for an accepted code and otherwise a string resource used as
     * the toast text. The return value is true when the flow continues and false when the screen
     * was closed.
     */
    private boolean handleScanResult(String result) {
        int resId = AppUtils.checkQrCode(result);
        if (resId == 0) {
            // Shared adds skip the bind-status check and bind straight away. The reply is handled
            // in the bindSmartDevice case of onResponse.
            if (AddDeviceInfo.getInfo().isShareAdd) {
                showLoading();
                PlatformModule.getInstance().bindSmartDevice(AddDeviceInfo.getInfo().devUid, false, "", AddDeviceInfo.getInfo().devType);
                return true;
            }
            if (AddDeviceInfo.getInfo().isSupportWIFI ||
                    AddDeviceInfo.getInfo().isSupportQR ||
                    AddDeviceInfo.getInfo().isSupportLAN ||
                    AddDeviceInfo.getInfo().isSupportAP ||
                    AddDeviceInfo.getInfo().isShareAdd ||
                    AddDeviceInfo.getInfo().isSupportVOICE) {
                // A device with hard unbind but without AP goes straight to AddWayActivity with no
                // server request. AP devices with hard unbind still go through the check, so
                // onResponse can record isUnbind.
                if (AddDeviceInfo.getInfo().isSupportHardUnbind && !AddDeviceInfo.getInfo().isSupportAP) {
                    openActivityAndFinish(AddWayActivity.class);
                    return true;
                }
                showLoading();
                PlatformModule.getInstance().checkDeviceBindStatus(AddDeviceInfo.getInfo().devUid);

                return true;
            } else {
                hideLoading2();
                resId = R.string.add_dev_qr_error;
            }
        }
        showToast(getString(resId));
        finish();
        return false;
    }

    @Override
    public void onResponse(ApiResult result) {
        ApiResult.Command command = result.getCommand();
        int resCode = result.getResponseCode();

        // Only the two commands this screen sends are handled; any other command falls through
        // with no effect.
        switch (command) {
            case bindSmartDevice:
                // A bind reply is acted on only when this screen started a shared add.
                if (!AddDeviceInfo.getInfo().isShareAdd)
                    return;
                hideLoading2();
                if (resCode == 0) {
                    showToast(getString(R.string.bind_dev_success));
                    // The one-second delay keeps the success toast visible before the main screen
                    // opens.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openMainActivity();
                            finish();
                        }
                    }, 1000);
                } else {
                    showToast(ErrorMessages.getErrorMessage(result.getResponseCode()));
                    finish();
                }
                break;
            case checkDevcieBindStatus:
                hideLoading2();

                CheckDeviceBindStatusResult checkDeviceBindStatusResult = (CheckDeviceBindStatusResult) result;
                // For devices with both AP and hard unbind, the flow always continues to
                // AddWayActivity, even when the check fails. A successful check also records
                // isUnbind as true when status is 0.
                if (AddDeviceInfo.getInfo().isSupportAP && AddDeviceInfo.getInfo().isSupportHardUnbind) {
                    if (result.getResponseCode() == 0) {
                        DeviceBindStatus bindStatus = checkDeviceBindStatusResult.getBindStatus();
                        AddDeviceInfo.getInfo().isUnbind = bindStatus.status == 0;
                    }
                    openActivityAndFinish(AddWayActivity.class);
                    return;
                }

                String errorMsg = "";
                if (result.getResponseCode() == 0) {
                    DeviceBindStatus deviceShowBindStatus = checkDeviceBindStatusResult.getBindStatus();
                    // Status 0 continues to AddWayActivity, and 1 and 2 both give
                    // dev_already_bind_yourself, while 3 gives dev_already_bind. Any other value
                    // returns with no toast and no finish, leaving the screen open with loading
                    // hidden.
                    switch (deviceShowBindStatus.status) {
                        case 0:
                            openActivityAndFinish(AddWayActivity.class);
                            return;
                        case 1:
                        case 2:
                            errorMsg = getString(R.string.dev_already_bind_yourself);
                            break;
                        case 3:
                            errorMsg = getString(R.string.dev_already_bind);
                            break;
                        default:
                            return;
                    }
                } else {
                    errorMsg = ErrorMessages.getErrorMessage(result.getResponseCode());
                }
                showToast(errorMsg);
                finish();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 112: picture picked from the gallery
        if (requestCode == 112) {
            // Cleared first, whatever the outcome, so camera results count again once the picker
            // returns.
            isPicking = false;
            // A null Intent means nothing was picked. Only the loading indicator opened in onClick
            // is removed, and the screen stays open.
            if (data == null) {
                hideLoading2();
                return;
            }
            try {
                Uri data3 = data.getData();
                String imagePath = UriUtils.getPath(this, data3);
                // The decode result arrives in scanListener, the same path as a camera scan. If
                // resolving the path or reading the picture throws, the catch closes the screen
                // with scan_failed.
                CodeUtils.analyzeBitmap(imagePath, scanListener);
            } catch (Exception e) {
                e.printStackTrace();
                hideLoading2();
                showToast(getString(R.string.scan_failed));
                finish();
            }
        }
    }

    @OnClick({R.id.back_img, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_text:
                // Set before the picker launches, so a camera result arriving meanwhile is dropped
                // by scanListener. Request code 112 must match the check in onActivityResult.
                isPicking = true;
                showLoading();
                Intent innerIntent = new Intent();
                innerIntent.setAction(Intent.ACTION_PICK);
                innerIntent.setType(mimeType);
                startActivityForResult(innerIntent, 112);

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that replies arriving after the screen is gone are not delivered here.
        PlatformModule.getInstance().removeCallback(this);
        hideLoading2();
    }
}
