/*
 * Builds the Wi-Fi setup QR code for AddQrActivity1 and handles that screen's tip setting and
 * forward step. generateQrCode packs the device id, SSID and Wi-Fi password from AddDeviceInfo
 * into text with QRCodec, sizes a square to the screen and passes both to QrCodeGenerator. The
 * generator's result comes back through onQrCodeGenerated, which hands the bitmap to the view.
 */
package com.zaldefen.ulifeplus.ui.devadd1.qr;

import android.content.Context;
import android.goscam.qrcode.QRCodec;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.WindowManager;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.PrefsUtil;
import com.zaldefen.ulifeplus.util.QrCodeGenerator;

public class AddQrPresenter1 extends BasePresenter<QrFrameContract.FrameCallback> implements QrCodeGenerator.QrCodeCallback {

    public void generateQrCode() {
        String user = UlifeplusApp.instance.userInfo.userName;
        // The tip dialog is requested before generation starts, so it appears over the screen
        // while the code is being built.
        view.showTipDialog();
        showLoading();
        int desiredWidth = 0;
        int desiredHeight = 0;
        String uid = AddDeviceInfo.getInfo().devUid;
        String ssid = AddDeviceInfo.getInfo().ssid;
        String pwd = AddDeviceInfo.getInfo().wifiPsw;
        String content = QRCodec.getSmartCfgQRTextV1(uid, ssid, pwd);

        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Point ajustedScreenSize = new Point();
        windowManager.getDefaultDisplay().getSize(ajustedScreenSize);
        int screenWidth = ajustedScreenSize.x, screenHeight = ajustedScreenSize.y;
        // The square's side is the shorter screen dimension. For example, a 1080 x 2160 display
        // gives a 1080 x 1080 code.
        if (desiredWidth == 0 || desiredHeight == 0) {
            desiredHeight = desiredWidth = Math.min(screenWidth, screenHeight);
        }
        QrCodeGenerator qrCodeGenerator = new QrCodeGenerator(content, desiredWidth, desiredHeight, this);
        qrCodeGenerator.generate();

    }

    @Override
    public void onQrCodeGenerated(Bitmap result, boolean success) {
        hideLoading();
        // On failure or a null bitmap, only the loading indicator is removed, so the view's
        // buttons stay disabled.
        if (!success || result == null) {
            return;
        }
        view.showQrCode(result.getWidth(), result.getHeight(), result);
    }

    @Override
    public void onResponse(ApiResult result) {

    }

    public void saveQrSetting(boolean isCheck) {
        String user = UlifeplusApp.instance.userInfo.userName;
        // The key is QR_TIP followed by the user name, so each account keeps its own tip choice.
        PrefsUtil.putBoolean(PrefsUtil.PrefKey.QR_TIP + user, isCheck);
    }

    @Override
    public void onDeviceResult(String uid, DevResult result) {

    }

    public void onScanFailed() {
        // Only addType 2 leads to AddQrScanActivity1; any other value does nothing.
        switch (AddDeviceInfo.getInfo().addType) {
            case 2:
                openActivity(AddQrScanActivity1.class);
                break;
        }
    }
}
