/*
 * Shows the first screen for adding a device. It picks a default way to add the device from the
 * ways the device supports, shows a picture chosen from the device uid, and sends the user either
 * to the way picker or to the next step. The chosen way lives in the shared
 * AddDeviceInfo.getInfo().addType. initData sets it once, WaySelectActivity may overwrite it,
 * onResume redraws the way card from it, and the add button reads it to choose the next screen.
 * The view fields are filled by AddWayActivity_ViewBinding.
 */
package com.zaldefen.ulifeplus.ui.devadd1;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.addap.AddDevActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.addlan.AddLanActivityCM;

/**
 * 添加方式选择 （1代）
 */
public class AddWayActivity extends BaseActivity {

    /**
     * Text on the right of the title bar; clicking it opens the way picker, the same as clicking
     * the way card.
     */
    @BindView(R.id.right_text)
    TextView mRightText;
    @BindView(R.id.iv_way)
    ImageView mIvWay;
    @BindView(R.id.tv_way)
    TextView mTvWay;
    @BindView(R.id.tv_way_notice)
    TextView mTvWayNotice;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    /**
     * Shows the device picture that initData chooses from the device uid.
     */
    @BindView(R.id.iv_type)
    ImageView mIvType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_1_add_way;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.add_dev_);
        // The title width is switched to wrap its text, and setting the params back makes the view
        // lay out again with the new width.
        ViewGroup.LayoutParams lay = mTextTitle.getLayoutParams();
        lay.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mTextTitle.setLayoutParams(lay);
        mRightText.setText(R.string.add_1_other_way);

        // addType: 1 = WiFi, 2 = QR, 3 = LAN, 7 = AP
        AddDeviceInfo info = AddDeviceInfo.getInfo();
        // The first supported way wins, in the order WiFi, QR, AP, LAN, so a device that supports
        // both AP and LAN starts on AP. If no flag is set, addType keeps whatever value it already
        // held.
        if (info.isSupportWIFI) info.addType = 1;
        else if (info.isSupportQR) info.addType = 2;
        else if (info.isSupportAP) info.addType = 7;
        else if (info.isSupportLAN) info.addType = 3;


        // The characters at indexes 3 and 4 of the uid pick the picture, and a uid shorter than
        // five characters throws here. For example, a uid whose fourth and fifth characters are
        // "55" selects t5808.
        String typeStr = info.devUid.substring(3, 5);
        // Kept when the two characters match none of the codes below.
        int defaultImgRes = R.drawable.ic_add_dev_scan_tag;
        if (TextUtils.equals(typeStr, "A5") || TextUtils.equals(typeStr, "E5") || TextUtils.equals(typeStr, "L6")) {
            defaultImgRes = R.drawable.gd8202;
        } else if (TextUtils.equals(typeStr, "66") || TextUtils.equals(typeStr, "N5")) {
            defaultImgRes = R.drawable.t5600;
        } else if (TextUtils.equals(typeStr, "35") || TextUtils.equals(typeStr, "15") || TextUtils.equals(typeStr, "H5")) {
            defaultImgRes = R.drawable.t5708;
        } else if (TextUtils.equals(typeStr, "55")) {
            defaultImgRes = R.drawable.t5808;
        } else if (TextUtils.equals(typeStr, "Q6") || TextUtils.equals(typeStr, "T6")) {
            defaultImgRes = R.drawable.t5825;
        } else if (TextUtils.equals(typeStr, "96") || TextUtils.equals(typeStr, "85") || TextUtils.equals(typeStr, "W6") || TextUtils.equals(typeStr, "G5")) {
            defaultImgRes = R.drawable.t5826;
        } else if (TextUtils.equals(typeStr, "45") || TextUtils.equals(typeStr, "I5") || TextUtils.equals(typeStr, "05")) {
            defaultImgRes = R.drawable.t5830;
        } else if (TextUtils.equals(typeStr, "36") || TextUtils.equals(typeStr, "26") || TextUtils.equals(typeStr, "95") || TextUtils.equals(typeStr, "C5")) {
            defaultImgRes = R.drawable.t5880;
        } else if (TextUtils.equals(typeStr, "D5") || TextUtils.equals(typeStr, "65") || TextUtils.equals(typeStr, "X6") ||
                TextUtils.equals(typeStr, "V6") || TextUtils.equals(typeStr, "S6") || TextUtils.equals(typeStr, "R6") ||
                TextUtils.equals(typeStr, "M6") || TextUtils.equals(typeStr, "I6") || TextUtils.equals(typeStr, "46") ||
                TextUtils.equals(typeStr, "86") || TextUtils.equals(typeStr, "T5")) {
            defaultImgRes = R.drawable.t5886_has_temp;
        } else if (TextUtils.equals(typeStr, "B6") || TextUtils.equals(typeStr, "J5")) {
            defaultImgRes = R.drawable.t5900;
        } else if (TextUtils.equals(typeStr, "K5")) {
            defaultImgRes = R.drawable.t5902;
        } else if (TextUtils.equals(typeStr, "75") || TextUtils.equals(typeStr, "76") || TextUtils.equals(typeStr, "Z6")) {
            defaultImgRes = R.drawable.t5826s;
        }

        // The fallback tag is loaded as a plain image. Every device picture is loaded as an
        // animated GIF, with its source data kept in Glide's disk cache.
        if (defaultImgRes == R.drawable.ic_add_dev_scan_tag) {
            Glide.with(AddWayActivity.this).load(defaultImgRes).into(mIvType);
        } else {
            Glide.with(AddWayActivity.this).load(defaultImgRes).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mIvType);
        }
    }

    /**
     * The title-bar text and the way card both open the picker. The add button routes by addType:
     * 3 goes to the LAN flow, 7 goes to the AP flow, and anything else, including 1 and 2, goes to
     * the home WiFi form, which branches again on 1 and 2.
     */
    @OnClick({R.id.right_text, R.id.rl_way, R.id.btn_add_dev})
    public void onClick(View view) {
        Class targetClass = null;
        switch (view.getId()) {
            case R.id.right_text:
            case R.id.rl_way:
                targetClass = WaySelectActivity.class;
                break;
            case R.id.btn_add_dev:
                if(AddDeviceInfo.getInfo().addType == 3){
                    targetClass = AddLanActivityCM.class;
                }else if(AddDeviceInfo.getInfo().addType == 7){
                    targetClass = AddDevActivityCM.class;
                }else{
                    targetClass = WiFiSelectActivity.class;
                }
                break;
            default:
                // An unlisted view id does nothing instead of opening a null class.
                return;
        }
        openActivity(targetClass);
    }

    /**
     * Runs again whenever this screen comes back, so a way chosen in WaySelectActivity shows up
     * here. An addType other than 1, 2, 3 or 7 leaves the card as it was.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int localActivity = AddDeviceInfo.getInfo().addType;
        switch (localActivity) {
            case 1:
                mIvWay.setImageResource(R.drawable.ic_add_1_wifi_m);
                mTvWay.setText(R.string.add_1_wifi_t);
                mTvWayNotice.setText(R.string.add_1_wifi_n);
                break;
            case 2:
                mIvWay.setImageResource(R.drawable.ic_add_1_qr_m);
                mTvWay.setText(R.string.add_1_qr_t);
                mTvWayNotice.setText(R.string.add_1_qr_n);
                break;
            case 3:
                mIvWay.setImageResource(R.drawable.ic_add_1_net_m);
                mTvWay.setText(R.string.add_1_lan_t);
                mTvWayNotice.setText(R.string.add_1_lan_n);
                break;
            case 7:
                mIvWay.setImageResource(R.drawable.ic_add_1_ap_m);
                mTvWay.setText(R.string.add_1_ap_t);
                mTvWayNotice.setText(R.string.add_1_ap_n);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra reads as 0, so only an explicit code of 100 reopens the way picker.
        int code = intent.getIntExtra("EXTRA_CODE", 0);
        if (code == 100){
            openActivity(WaySelectActivity.class);
        }
    }
}
