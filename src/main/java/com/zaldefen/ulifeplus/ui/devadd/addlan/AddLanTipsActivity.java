/*
 * Shows the LAN-adding tips page with a back arrow, a hidden right icon and the add_dev_ title.
 * The back image closes it and the next button opens ScanDevInfoActivityCM. Its presenter appears
 * only as a type parameter and is not called here.
 */
package com.zaldefen.ulifeplus.ui.devadd.addlan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.qrscan.ScanDevInfoActivityCM;

public class AddLanTipsActivity extends BaseActivity<AddLanTipsPresenter> {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_lan_tips;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mRightImg.setVisibility(View.INVISIBLE);
        mTextTitle.setText(R.string.add_dev_);
    }

    @OnClick({R.id.back_img, R.id.btn_next})
    public void onClick(View view) {
        // Only the two ids in the @OnClick list reach this switch.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_next:
                openActivity(ScanDevInfoActivityCM.class);
                break;
        }
    }

}
