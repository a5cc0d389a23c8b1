/*
 * Shows an animated help screen in one of two modes, chosen by the int extra that launch sets.
 * Mode 10, which is also used when the extra is absent, shows the start layout with a GIF and one
 * instruction. Mode 11 shows the no-camera layout with another GIF and three instructions. In each
 * instruction the first "!" is drawn as an icon. The buttons lead to Wi-Fi setup or to the main
 * screen, and onDestroy clears the Glide load that initData started for the current mode.
 */
package com.zaldefen.ulifeplus.ui.devadd.addvoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;

public class AddVoiceGifActivity extends BaseActivity {

    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.iv_a_config)
    ImageView mIvAConfig;
    @BindView(R.id.iv_b_config)
    ImageView mIvBConfig;
    @BindView(R.id.layout_start)
    RelativeLayout mLayoutStart;
    @BindView(R.id.layout_no_cam)
    RelativeLayout mLayoutNoCam;
    @BindView(R.id.tv_a_config)
    TextView mTvAConfig;
    @BindView(R.id.tv_b_config_a)
    TextView mTvBConfigA;
    @BindView(R.id.tv_b_config_b)
    TextView mTvBConfigB;
    @BindView(R.id.tv_b_config_c)
    TextView mTvBConfigC;


    public static final String EXTRA_VOICE_TYPE = "EXTRA_VOICE_TYPE";

    /**
     * For values other than 10 or 11, initData takes no branch, so neither layout is made visible
     * and no image is loaded.
     */
    public static void launch(Activity activity, int voiceType){
        Intent intent = new Intent(activity, AddVoiceGifActivity.class);
        intent.putExtra(EXTRA_VOICE_TYPE, voiceType);
        activity.startActivity(intent);
    }

    /**
     * Set in handleIntent before initData reads it; onDestroy reads it again to choose which image
     * to clear.
     */
    int voiceType;

    @Override
    protected void handleIntent(Intent intent) {

        voiceType = intent.getIntExtra(EXTRA_VOICE_TYPE, 10);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_voice_gif;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        if (voiceType == 10){
            mTextTitle.setText(R.string.add_dev_v_pei_net);

            mLayoutStart.setVisibility(View.VISIBLE);
            // 播放配网提示动图
            Glide.with(this).load(R.drawable.gif_notice_cofig_voice_mode).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(mIvAConfig);

            String msg = getString(R.string.add_dev_v_long_press);
            // The icon span covers the one character at the first "!", from location to location +
            // 1; for "Hold ! for 5s" it replaces index 5.
            int location = msg.indexOf("!");
            ImageSpan imgSpan = new ImageSpan(this,R.drawable.ic_door_level);
            SpannableString spString = new SpannableString(msg);
            spString.setSpan(imgSpan,location,location +1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvAConfig.setText(spString);

        }else if (voiceType == 11){
            mTextTitle.setText(R.string.add_dev_v_door_cam);

            mLayoutNoCam.setVisibility(View.VISIBLE);
            // 播放添加摄像头提示动图
            Glide.with(this).load(R.drawable.gif_notice_add_door_cam).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(mIvBConfig);

            String msgA = getString(R.string.add_dev_v_add_cam_notice_a);
            String msgB = getString(R.string.add_dev_v_add_cam_notice_b);
            String msgC = getString(R.string.add_dev_v_add_cam_notice_c);

            // Each of the three strings gets the same one-character icon span. B and C show the
            // same key icon, each through its own ImageSpan.
            int locationA = msgA.indexOf("!");
            int locationB = msgB.indexOf("!");
            int locationC = msgC.indexOf("!");

            ImageSpan imgSpanA = new ImageSpan(this,R.drawable.ic_door_voice);
            ImageSpan imgSpanB = new ImageSpan(this,R.drawable.ic_door_key);
            ImageSpan imgSpanC = new ImageSpan(this,R.drawable.ic_door_key);
            SpannableString spStringA = new SpannableString(msgA);
            spStringA.setSpan(imgSpanA,locationA,locationA +1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString spStringB = new SpannableString(msgB);
            spStringB.setSpan(imgSpanB,locationB,locationB +1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString spStringC = new SpannableString(msgC);
            spStringC.setSpan(imgSpanC,locationC,locationC +1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            mTvBConfigA.setText(spStringA);
            mTvBConfigB.setText(spStringB);
            mTvBConfigC.setText(spStringC);
        }
    }

    @OnClick({R.id.btn_a_next, R.id.btn_b_next})
    public void onClick(View v) {
        switch (v.getId()) {
            // btn_a_next moves on to Wi-Fi setup through openActivityAndFinish; btn_b_next leaves
            // the flow through openMainActivity.
            case R.id.btn_a_next:
                openActivityAndFinish(AddVoiceConfigWifiActivity.class);
                break;
            case R.id.btn_b_next:
                openMainActivity();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears only the ImageView that initData loaded for this mode; for any other voiceType
        // nothing was loaded, so nothing is cleared.
        if (voiceType == 10){
            Glide.clear(mIvAConfig);
        }else if (voiceType == 11){
            Glide.clear(mIvBConfig);
        }
    }
}
