/*
 * Intro screen for adding a device by sound. The next-step button opens
 * AddVoiceConfigWifiActivity, and the help text opens AddVoiceGifActivity in mode 10, whose own
 * button also leads on to Wi-Fi setup.
 */
package com.zaldefen.ulifeplus.ui.devadd.addvoice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;

public class AddVoiceNoticeActivity extends BaseActivity {

    @BindView(R.id.text_title)
    TextView mTextTitle;

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_voice_notice;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.add_dev_by_voice);
    }

    @OnClick({R.id.btn_add_dev_next_step, R.id.tv_voice_quest})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_dev_next_step://下一步 配网
                openActivity(AddVoiceConfigWifiActivity.class);
                break;
            case R.id.tv_voice_quest: // 打开配网提示页
                // Mode 10 selects the GIF screen's start layout, which has a single instruction.
                AddVoiceGifActivity.launch(this,10);
                break;
        }
    }
}
