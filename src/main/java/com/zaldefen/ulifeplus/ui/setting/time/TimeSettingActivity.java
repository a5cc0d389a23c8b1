/*
 * Shows the time-setting screen for one device. initData puts the localized title into the bound
 * header view, and the click handler either leaves the screen or asks the presenter to reset the
 * device clock. The views are filled in by TimeSettingActivity_ViewBinding before initData reads
 * them.
 */
package com.zaldefen.ulifeplus.ui.setting.time;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;

/**
 * desc: 时间设置
 */

public class TimeSettingActivity extends BaseActivity<TimeSettingPresenter> {

    @BindView(R.id.text_title)
    TextView mTextTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_setting;
    }

    /**
     * Opens TimeSettingActivityCM with the device id under the "EXTRA_DEVICE_ID" key. The caller's
     * activity is used as the launching context.
     */
    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, TimeSettingActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String title = getString(R.string.time_setting_page_title);
        mTextTitle.setText(title);
    }

    @OnClick({R.id.back_img, R.id.btn_reset_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.btn_reset_time:
                // The reset result arrives later through TimeSettingPresenter.onDevResult, not
                // here.
                presenter.resetTime();
                break;
        }
    }
}
