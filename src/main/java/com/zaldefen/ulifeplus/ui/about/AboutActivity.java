/*
 * About screen that shows the title and the app's version name, and goes back when the back image
 * is tapped. Subclasses add actions through the View.OnClickListener hook, which is empty here.
 */
package com.zaldefen.ulifeplus.ui.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;

public class AboutActivity extends BaseActivity<AboutPresenter> implements View.OnClickListener {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.tv_versionName)
    TextView mTvVersionName;
    @BindView(R.id.iv_company_info)
    ImageView mIvCompanyInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(getString(R.string.about));
        // The version text comes from AppUtils for this activity's own context, so it is read when
        // the screen is set up rather than fixed in the layout.
        mTvVersionName.setText(AppUtils.getVersionName(this));
    }


    /**
     * The binding class routes taps on both listed ids here, but the switch acts only on the back
     * image.
     */
    @OnClick({R.id.back_img, R.id.btn_user_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
        }
    }

    /**
     * Left empty so a subclass can override it; AboutActivityCM does.
     */
    @Override
    public void onClick(View v) {

    }
}
