/*
 * Shows a QR code that carries the device id and Wi-Fi settings built by AddQrPresenter1, then
 * lets the user report the device's reaction. initData raises brightness, disables both answer
 * buttons and asks the presenter for the code. The presenter calls back showTipDialog and, on
 * success, showQrCode, which enables the buttons. The can-listen button hands control to the
 * presenter, and the no-noise button only shows an explanatory dialog.
 */
package com.zaldefen.ulifeplus.ui.devadd1.qr;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;

public class AddQrActivity1 extends BaseActivity<AddQrPresenter1> implements QrFrameContract.FrameCallback {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.iv_qrcode)
    ImageView mIvQrcode;
    @BindView(R.id.btn_can_listen)
    Button mBtnCanListen;
    @BindView(R.id.btn_no_noise)
    Button mBtnNoNoise;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_1_qr;
    }

    @Override
    public void showQrCode(int codeWidth, int codeHeight, Bitmap result) {
        // Called by the presenter only after a successful generation. Enabling the buttons here
        // means an answer can be given only once a code is on screen.
        mIvQrcode.setImageBitmap(result);
        mBtnCanListen.setEnabled(true);
        mBtnNoNoise.setEnabled(true);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        AppUtils.setScreenBrightness(this, 255);
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mRightImg.setVisibility(View.INVISIBLE);

        mTextTitle.setText(R.string.add_dev_qr);

        // Both buttons stay disabled until showQrCode runs, so nothing can be chosen if generation
        // fails.
        mBtnCanListen.setEnabled(false);
        mBtnNoNoise.setEnabled(false);

        // Shows the tip dialog and starts generating the code; see AddQrPresenter1.generateQrCode.
        presenter.generateQrCode();
    }

    @OnClick({R.id.back_img, R.id.btn_can_listen, R.id.btn_no_noise})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_can_listen:
                // The presenter opens AddQrScanActivity1 only when addType is 2 and otherwise
                // leaves the screen as it is.
                presenter.onScanFailed();
                break;
            case R.id.btn_no_noise:
                // A new dialog is built on each tap; it closes on back, on a touch outside, or on
                // its confirm button.
                final Dialog dialog1 = new Dialog(this, R.style.Dialog_FS);
                dialog1.setCancelable(true);
                dialog1.setCanceledOnTouchOutside(true);
                view = View.inflate(AddQrActivity1.this, R.layout.dialog_setup_tip_scanqrc_no_light_gocom_1, null);
                dialog1.setContentView(view);
                view.findViewById(R.id.btn_confirm_qrcscan_tip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });
                dialog1.show();
                break;
        }
    }


    @Override
    public void showTipDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog_FS);
        dialog.setCancelable(false);
        // When the is_voxx boolean resource is true, no tip is shown and the dialog created above
        // is never displayed.
        if (getResources().getBoolean(R.bool.is_voxx)) {
            return;
        } else {

            final View view = View.inflate(AddQrActivity1.this, R.layout.dialog_setup_tip_scanqrc_goscom_1, null);
            ImageView qrImgaeView = (ImageView) view.findViewById(R.id.img_ambarella_mess);
            // The animated guide is loaded with Glide as a GIF, with its source data cached on
            // disk.
            Glide.with(AddQrActivity1.this).load(R.drawable.gif_qr_add).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(qrImgaeView);
            dialog.setContentView(view);
            final CheckBox cb_post_no_message = (CheckBox) view.findViewById(R.id.cbx_remessge);
            view.findViewById(R.id.btn_confirm_qrcscan_tip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stored value is the inverse of the checkbox: ticking it saves false and
                    // leaving it clear saves true. The dialog is not cancelable, so this button is
                    // the only way to close it.
                    presenter.saveQrSetting(!cb_post_no_message.isChecked());
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

}
