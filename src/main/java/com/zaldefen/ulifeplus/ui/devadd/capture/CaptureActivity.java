/*
 * Scans a device QR code, either live through the camera view or from a picked image, and returns
 * the decoded text to the caller as the "EXTRA_CODE" extra with RESULT_OK. initData makes this
 * activity the QRCodeView delegate. onResume starts the camera and spotting, onStop stops them,
 * and onDestroy releases the view. Choosing a picture sets pickingImage, which keeps the camera
 * from restarting and makes live-scan callbacks do nothing until the picker result is handled. A
 * picked image is loaded by Glide, decoded on an AsyncTask, and passed to onQrCodeDecoded or
 * onQrCodeDecodeFailed, and both of those finish the activity.
 */
package com.zaldefen.ulifeplus.ui.devadd.capture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import ulife.zaldefen.com.loglib.AppLogger;

public class CaptureActivity extends BaseActivity<CapturePresenter> implements QRCodeView.Delegate {
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.zbarview)
    QRCodeView mQRCodeView;
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    /**
     * 是否正在从相册选择图片，为true时onResume不重新开启扫描，扫码回调也不处理
     */
    private boolean pickingImage;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 屏幕亮度最大化
        AppUtils.setScreenBrightness(this, 255);
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mRightImg.setVisibility(View.GONE);
        mRightText.setText(R.string.pic);
        mTextTitle.setText(R.string.add_dev_qr);

        mQRCodeView.setDelegate(this);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        AppLogger.log("qrcode", "onScanQRCodeSuccess,result=" + result);
        // While the picker is open, a frame decoded from the camera must not finish the activity
        // before the picked image's result arrives, so the callback is ignored.
        if (!pickingImage) {
            hideLoading2();
            vibrateDevice();
            // The launching intent is reused as the result, so any extras it already carried go
            // back to the caller along with the code.
            Intent intent = getIntent();
            intent.putExtra("EXTRA_CODE", result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The binding's unbind sets mQRCodeView to null, so the check skips views that are already
        // cleared. While picking, the camera stays off so that returning from the picker does not
        // start a live scan.
        if (!pickingImage && mQRCodeView != null) {
            mQRCodeView.startCamera();
            mQRCodeView.startSpotAndShowRect();
        }
    }

    @Override
    protected void onStop() {
        // Stopping here instead of in onPause keeps the preview running while the activity is only
        // partly covered.
        if (mQRCodeView != null) {
            mQRCodeView.stopCamera();
            mQRCodeView.stopSpotAndHiddenRect();
        }
        super.onStop();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        AppLogger.log("qrcode", "onScanQRCodeOpenCameraError");
        // A camera failure during a pick is ignored because the picked image still decides the
        // outcome. Otherwise the activity shows scan_failed and closes.
        if (!pickingImage) {
            hideLoading2();
            showToast(getString(R.string.scan_failed));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The release is skipped when unbinding has already cleared the field.
        if (mQRCodeView != null) {
            mQRCodeView.onDestroy();
        }
    }

    @OnClick({R.id.back_img, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_text:
                // 选择图片
                pickingImage = true;
                Intent intent;
                // Below KitKat the generic ACTION_GET_CONTENT chooser is used. From KitKat on,
                // ACTION_OPEN_DOCUMENT opens the storage access framework picker.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                } else {
                    intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                }
                intent.setType(imageMimeType);
                startActivityForResult(intent, imageRequestCode);
                break;
        }
    }

    private final String imageMimeType = "image/*";
    /**
     * Request code 0 tags the picker launch so that onActivityResult can recognise its result.
     */
    private final int imageRequestCode = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //本界面已被摧毁就不处理以下代码了
        if (mQRCodeView == null) {
            return;
        }
        // A cancelled or failed pick clears pickingImage and returns without showing loading, so
        // the onResume that follows restarts the camera.
        if (resultCode != RESULT_OK) {
            pickingImage = false;
            return;
        } else {
            showLoading();
        }
        if (requestCode == imageRequestCode) {
            AppLogger.log("CaptureActivity", "path=" + data.getData());

            // A SimpleTarget of 720x1280 makes Glide downsample the picked image to fit those
            // bounds before it is handed over as a Bitmap.
            Glide.with(this).load(data.getData()).asBitmap().into(new SimpleTarget<Bitmap>(720, 1280) {

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    AppLogger.log("CaptureActivity", "resource.getHeight()=" + resource.getHeight());
                    AppLogger.log("CaptureActivity", "resource.getWidth()=" + resource.getWidth());
                    // Decoding runs in doInBackground off the main thread. onPostExecute returns
                    // the string on the main thread, where the UI calls in the handlers are
                    // allowed.
                    new AsyncTask<Bitmap, Void, String>() {


                        @Override
                        protected String doInBackground(Bitmap... params) {
                            return QRCodeDecoder.syncDecodeQRCode(params[0]);
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            onDecodeResult(result);
                        }
                    }.execute(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    onQrCodeDecodeFailed();
                }

                protected void onDecodeResult(String result) {
                    AppLogger.log("CaptureActivity", "qr_code::" + result);
                    // TextUtils.isEmpty treats both null and "" as no code found.
                    if (TextUtils.isEmpty(result)) {
                        onQrCodeDecodeFailed();
                        return;
                    }
                    onQrCodeDecoded(result);
                }

            });


        }
    }

    /**
     * Delivers the result the same way a live scan does. finish only schedules the close, so the
     * reset of pickingImage after it still runs.
     */
    public void onQrCodeDecoded(String result) {
        hideLoading2();
        AppLogger.log("qrcode", "onDecodeQRCodeSuccess,result=" + result);
        vibrateDevice();
        Intent intent = getIntent();
        intent.putExtra("EXTRA_CODE", result);
        setResult(RESULT_OK, intent);
        finish();
        pickingImage = false;
    }

    /**
     * A failed image decode shows add_dev_qr_error, unlike a camera error, which shows
     * scan_failed. Either way the activity closes.
     */
    public void onQrCodeDecodeFailed() {
        hideLoading2();
        AppLogger.log("qrcode", "onDecodeQRCodeFailure");
        showToast(getString(R.string.add_dev_qr_error));
        finish();
        pickingImage = false;
    }


    private void vibrateDevice() {
        // Vibrates for 200 milliseconds as feedback that a code was read.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }
}
