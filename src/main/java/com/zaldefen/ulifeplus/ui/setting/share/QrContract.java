/*
 * Declares the callback that receives a generated QR bitmap along with whether generation
 * succeeded.
 */
package com.zaldefen.ulifeplus.ui.setting.share;

import android.graphics.Bitmap;

public class QrContract {
    interface QrCallback {
        void onQrCodeReady(boolean success, Bitmap bitmap);
    }
}
