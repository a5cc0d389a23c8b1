/*
 * Lists only the add methods the current device supports, then starts the chosen one. initData
 * asks the presenter to push the support flags from AddDeviceInfo into the five visibility
 * setters. A button click becomes a type code: QR 2, smart Wi-Fi 1, LAN 3, voice 6, AP 7. The
 * presenter stores that code and opens the next screen itself, so no callback comes back here.
 */
package com.zaldefen.ulifeplus.ui.devadd.wayn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;

public class AddWaySelectActivity extends BaseActivity<AddWaySelectPresenter> implements AddWaySelect2Contract.View2 {

    @BindView(R.id.iv_add_way)
    ImageView mIvAddWay;
    @BindView(R.id.ll_qr_scan)
    LinearLayout mLlQrScan;
    @BindView(R.id.ll_wifi_smart)
    LinearLayout mLlWifiSmart;
    @BindView(R.id.ll_add_lan)
    LinearLayout mLlAddLan;
    @BindView(R.id.ll_add_voice)
    LinearLayout mLlAddVoice;
    @BindView(R.id.ll_add_ap)
    LinearLayout mLlAddAp;
    @BindView(R.id.tv_add_voice_tag)
    TextView mTvAddVoiceTag;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.back_img)
    ImageView mBackImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_way_select2;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mTextTitle.setText(R.string.add_dev_);
        mRightImg.setVisibility(View.GONE);

        // Runs after the toolbar setup. The rows reflect whatever support flags AddDeviceInfo
        // holds at this moment.
        presenter.showSupportedWays();
    }

    @Override
    public void setQrScanVisible(boolean visible) {
        // GONE rather than INVISIBLE, so hidden rows take no space and the remaining options close
        // up.
        mLlQrScan.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setWifiSmartVisible(boolean visible) {
        mLlWifiSmart.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLanVisible(boolean visible) {
        mLlAddLan.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVoiceVisible(boolean visible) {
        // The voice tag is shown and hidden together with its row.
        mLlAddVoice.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTvAddVoiceTag.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The header image changes only when voice is supported. Passing false leaves the image
        // the layout already shows.
        if(visible){
            mIvAddWay.setImageResource(R.drawable.ic_add_way_voice);
        }
    }

    @Override
    public void setApVisible(boolean visible) {
        mLlAddAp.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.btn_add_dev_qr_scan, R.id.btn_add_dev_wifi_smart
            , R.id.btn_add_dev_lan, R.id.btn_add_dev_voice, R.id.btn_add_dev_ap})
    public void onClick(View view) {
        // For example, the voice button gives 6, and the presenter then opens
        // AddVoiceNoticeActivity.
        int type;
        switch (view.getId()) {
            case R.id.btn_add_dev_qr_scan:
                type = 2;
                break;
            case R.id.btn_add_dev_wifi_smart:
                type = 1;
                break;
            case R.id.btn_add_dev_lan:
                type = 3;
                break;
            case R.id.btn_add_dev_voice:
                type = 6;
                break;
            case R.id.btn_add_dev_ap:
                type = 7;
                break;
            // Covers ids outside the five bound buttons; the presenter is not called.
            default:
                return;
        }
        presenter.selectAddType(type);
    }
}
