/*
 * Builds the device-sharing QR code from the device id and the signed-in user's name and password,
 * then hands the bitmap to the QR callback. API and device replies are ignored.
 */
package com.zaldefen.ulifeplus.ui.setting.share;

import android.goscam.qrcode.QRCodec;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.UserInfo;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.QrCodeGenerator;

import ulife.zaldefen.com.loglib.AppLogger;

public class SharePresenter extends BasePresenter<QrContract.QrCallback> {
    @Override
    public void onDevResult(String deviceId, DevResult devResult) {
    }

    @Override
    public void onResponse(ApiResult result) {
    }

    /**
     * 生成二维码
     */
    public void generateQrCode(String mDeviceId, int mWidth) {
        onScanSuccess();

        UserInfo userInfo = UlifeplusApp.instance.userInfo;
        // With no user info, empty strings stand in for name and password.
        String userName = userInfo == null ? "" : userInfo.userName;
        String psw = userInfo == null ? "" : userInfo.psw;
        AppLogger.log("SharePresenter", "devID=" + mDeviceId);
        String qrText = QRCodec.getSharingQRTextV1(mDeviceId, userName, psw);
        AppLogger.log("SharePresenter", "mWidth=" + mWidth);
        // If the codec returns empty text, no generator runs and the view callback is never
        // called.
        if (!TextUtils.isEmpty(qrText)) {
            // The bitmap side is 1.5 times the width, truncated to int; for example 400 gives 600,
            // and 415 gives 622 from 622.5.
            int qrcodeSize = (int) (mWidth * 1.5);
            new QrCodeGenerator(qrText, qrcodeSize, qrcodeSize, new QrCodeGenerator.QrCodeCallback() {
                @Override
                public void onQrCodeGenerated(Bitmap bitmap, boolean success) {
                    hideLoading();
                    // The null check skips delivery when no view is attached.
                    if (view != null) {
                        view.onQrCodeReady(success, bitmap);
                    }
                }
            }).generate();
        }
    }
}
