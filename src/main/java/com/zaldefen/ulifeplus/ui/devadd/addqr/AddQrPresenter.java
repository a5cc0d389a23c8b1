/*
 * Builds the setup QR code from the pending device info and sends the user on to scanning.
 * generateQrCode may show the scan tip, then encodes the device id, Wi-Fi name and password with
 * QRCodec and sizes the image to the screen's shorter side. onQrCodeGenerated hides the loading
 * state and passes a usable bitmap to the view. The per-user tip flag is read in generateQrCode
 * and written in saveTipShown under the same key.
 */
package com.zaldefen.ulifeplus.ui.devadd.addqr;

import android.content.Context;
import android.content.Intent;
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

public class AddQrPresenter extends BasePresenter<AddQrContract.View2> implements QrCodeGenerator.QrCodeCallback {

    /*
    生成二维码
     */
    public void generateQrCode() {
        String userName = UlifeplusApp.instance.userInfo.userName;
        // The key includes the user name, so each account keeps its own choice; the default of
        // true shows the tip when nothing has been saved.
        boolean showTip = PrefsUtil.getBoolean(PrefsUtil.PrefKey.ADD_QR_TIP + userName, true);
        if (showTip) {
            view.showScanTip();
        }
        // Paired with hideLoading in onQrCodeGenerated, which runs on both success and failure.
        showLoading();
        // 生成二维码
        String shakeString = QRCodec.getSmartCfgQRTextV1(AddDeviceInfo.getInfo().devUid, AddDeviceInfo.getInfo().ssid, AddDeviceInfo.getInfo().wifiPsw);
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);

        // The shorter side keeps the square code on screen in either orientation, e.g. a 1080x1920
        // display gives a 1080x1080 code.
        int size1 = Math.min(size.x, size.y);
        QrCodeGenerator generator = new QrCodeGenerator(shakeString, size1, size1, this);
        generator.generate();
    }

    /*
    generateQrCode 的回调
     */
    @Override
    public void onQrCodeGenerated(Bitmap bitmap, boolean success) {
        hideLoading();
        // On failure or a null bitmap the view is not called, so its buttons stay disabled.
        if (success && bitmap != null) {
            view.showQrCode(bitmap.getWidth(), bitmap.getHeight(), bitmap);
        }
    }

    @Override
    public void onResponse(ApiResult apiResult) {

    }

    @Override
    public void onDeviceResult(String s, DevResult devResult) {

    }

    /*
    保存扫描提示显示
     */
    public void saveTipShown(boolean showTip) {
        String userName = UlifeplusApp.instance.userInfo.userName;
        PrefsUtil.putBoolean(PrefsUtil.PrefKey.ADD_QR_TIP + userName, showTip);
    }

    public void goToScanPage() {
        int addType = AddDeviceInfo.getInfo().addType;
        // Only addType values 2 and 5 open the scan page, and only value 5 passes the device id as
        // an extra; any other value does nothing.
        if (addType == 2) {
            openActivity(AddQrScanActivityCM.class);
        } else if (addType == 5) {
            Intent intent = new Intent(activity, AddQrScanActivityCM.class);
            intent.putExtra("EXTRA_DEVICE_ID", AddDeviceInfo.getInfo().devUid);
            activity.startActivity(intent);
        }
    }
}
