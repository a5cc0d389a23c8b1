/*
 * A second QR scanner built on the lib_zxing CaptureFragment, with the same result contract: the
 * decoded text goes back as "EXTRA_CODE" with RESULT_OK. initData builds the fragment with the
 * zxing_camera layout, attaches captureCallback, and places it in fl_my_container. Choosing a
 * picture sets pickingImage, shows loading and launches an ACTION_PICK picker with request code
 * 112. onActivityResult decodes the chosen image through CodeUtils.analyzeBitmap and closes the
 * activity on a success, a failure or an exception. While pickingImage is set, the live callback
 * ignores results.
 */
package com.zaldefen.ulifeplus.ui.devadd.capture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.BitmapUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 使用ZXing二维码扫码
 */
public class ZXingCaptureActivity extends BaseActivity {
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.right_text)
    TextView mRightText;

    private CaptureFragment captureFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zxingcapture;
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

        /**
         * 执行扫面Fragment的初始化操作
         */
        captureFragment = new CaptureFragment();
        /**
         * 替换我们的扫描控件
         */
        CodeUtils.setFragmentArgs(captureFragment, R.layout.zxing_camera);
        // The callback is attached before the fragment is committed, so it is in place before the
        // fragment starts analysing frames.
        captureFragment.setAnalyzeCallback(captureCallback);

        // Replacing the container's content swaps in the scan fragment. commit runs
        // asynchronously, after initData returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        initScanner();
    }


    /**
     * Each live callback detaches itself from the fragment before anything else, so at most one
     * live result is ever handled, even when it is ignored during a pick.
     */
    CodeUtils.AnalyzeCallback captureCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeFailed() {    //failed
            captureFragment.setAnalyzeCallback(null);
            if (!pickingImage) {
                showToast(getString(R.string.scan_failed));
                finish();
            }

        }

        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            //success
            captureFragment.setAnalyzeCallback(null);
            if (!pickingImage) {
                Intent intent = getIntent();
                intent.putExtra("EXTRA_CODE", result);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    /**
     * Set when the picker opens and cleared as soon as its result arrives, before the image is
     * decoded.
     */
    boolean pickingImage = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 112 is handled. A null data intent only hides loading and leaves the
        // activity open without a result.
        switch (requestCode) {
            case 112:
                pickingImage = false;
                if (data == null) {
                    hideLoading2();
                    break;
                }
                // 获取选中图片的Uri
                Uri uri = data.getData();

                try {
                    // Exceptions thrown while loading the Bitmap from the Uri or analysing it are
                    // caught below and treated like a failed decode: scan_failed is shown and the
                    // activity closes.
                    CodeUtils.analyzeBitmap(BitmapUtils.getBitmapFromUri(this, uri), new CodeUtils.AnalyzeCallback() {
                        @Override
                        public void onAnalyzeFailed() {
                            hideLoading2();
                            showToast(getString(R.string.scan_failed));
                            finish();
                        }

                        @Override
                        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                            hideLoading2();
                            Intent intent = getIntent();
                            intent.putExtra("EXTRA_CODE", result);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading2();
                    showToast(getString(R.string.scan_failed));
                    finish();
                }

                break;
        }

    }

    private final String imageMimeType = "image/*";

    @OnClick({R.id.back_img, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_text:
                pickingImage = true;
                // 选择图片
                showLoading();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType(imageMimeType);
                // Request code 112 must match the case in onActivityResult, or the picked image is
                // never decoded.
                startActivityForResult(intent, 112);
                break;
        }
    }

    private void initScanner() {
    }

}
