/*
 * Declares the two calls AddQrPresenter makes into its view: show the generated code, and show the
 * tip before scanning.
 */
package com.zaldefen.ulifeplus.ui.devadd.addqr;

import android.graphics.Bitmap;

public class AddQrContract {
    interface View2 {

        /*
        显示二维码
         */
        void showQrCode(int width, int height, Bitmap resultBitmap);

        /*
        扫描二维码前显示提示
         */
        void showScanTip();
    }
}
