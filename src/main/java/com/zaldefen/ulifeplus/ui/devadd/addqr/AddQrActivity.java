/*
 * Shows a QR code for device setup and lets the user go on to the scan page. initData sets up the
 * toolbar, disables the two action buttons and asks the presenter to build the code. The presenter
 * may first call showScanTip, and it calls showQrCode with a finished bitmap, which enables the
 * buttons. Clicks go through onClick either to the presenter's scan navigation, to a no-light help
 * dialog, or to finish.
 */
package com.zaldefen.ulifeplus.ui.devadd.addqr;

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

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;

public class AddQrActivity extends BaseActivity<AddQrPresenter> implements AddQrContract.View2 {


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
        return R.layout.activity_add_qr;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Brightness is set before generateQrCode runs, so it is already in effect when the code
        // appears.
        AppUtils.setScreenBrightness(this, 255);
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mRightImg.setVisibility(View.INVISIBLE);
        mTextTitle.setText(R.string.add_dev_qr);
        // Both buttons stay disabled until showQrCode delivers a bitmap, so the user cannot move
        // on to scanning before a code exists.
        mBtnCanListen.setEnabled(false);
        mBtnNoNoise.setEnabled(false);
        // The result comes back through showQrCode; when generation fails the presenter never
        // calls it and the buttons stay disabled.
        presenter.generateQrCode();
    }

    @Override
    public void showScanTip() {
        // 扫描前弹出提示框
        final Dialog dialog = new Dialog(this, R.style.Dialog_FS);
        dialog.setCancelable(false);
        // When the is_voxx resource flag is true the method returns before inflating the layout,
        // so no tip dialog is shown.
        if (getResources().getBoolean(R.bool.is_voxx)) {
            return;
        }
        View contentView = View.inflate(this, R.layout.dialog_setup_tip_scanqrc, null);
        dialog.setContentView(contentView);
        final CheckBox remindCheckBox = contentView.findViewById(R.id.cbx_remessge);
        contentView.findViewById(R.id.btn_confirm_qrcscan_tip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unchecked box saves true, so the tip appears again next time; a checked box
                // saves false, which hides it for this user from then on.
                presenter.saveTipShown(!remindCheckBox.isChecked());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showQrCode(int width, int height, Bitmap resultBitmap) {
        mIvQrcode.setImageBitmap(resultBitmap);
        // The buttons are enabled only here, once a generated code is on screen.
        mBtnCanListen.setEnabled(true);
        mBtnNoNoise.setEnabled(true);
    }

    @OnClick({R.id.back_img, R.id.btn_can_listen, R.id.btn_no_noise})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_can_listen:
                presenter.goToScanPage();
                break;
            case R.id.btn_no_noise:
                // 弹出无光环境弹出
                final Dialog dialog2 = new Dialog(this, R.style.Dialog_FS);
                dialog2.setCancelable(true);
                dialog2.setCanceledOnTouchOutside(true);
                View contentView2 = View.inflate(this, R.layout.dialog_setup_tip_scanqrc_no_light, null);
                dialog2.setContentView(contentView2);
                contentView2.findViewById(R.id.btn_confirm_qrcscan_tip).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                    }
                });
                dialog2.show();
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }


}
