/*
 * Shows a QR code for sharing a device. handleIntent reads the device id and a pixel width from
 * resources and asks the presenter to build the code. The presenter answers through onQrCodeReady,
 * which sets screen brightness and shows the bitmap on success.
 */
package com.zaldefen.ulifeplus.ui.setting.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;

public class ShareActivity extends BaseActivity<SharePresenter> implements QrContract.QrCallback {
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;

    /**
     * Launches the subclass ShareActivityCM, not this class, passing the device id.
     */
    public static void startShareActivity(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, ShareActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);

        activity.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Reads the extra through getIntent() rather than the intent parameter.
        Intent intent1 = getIntent();
        String mDeviceId = intent1.getStringExtra("EXTRA_DEVICE_ID");
        int mWidth = getResources().getDimensionPixelOffset(R.dimen.w_416px);

        presenter.generateQrCode(mDeviceId, mWidth);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(getString(R.string.share_page_title));
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onQrCodeReady(boolean success, Bitmap bitmap) {
        // Brightness is set to 255 whether or not generation succeeded; on failure the image view
        // is left as it was.
        AppUtils.setScreenBrightness(this, 255);
        if (success) {
            mIvQrcode.setImageBitmap(bitmap);
        }
    }
}
