/*
 * Searches the local network for the device being added and shows the presenter's progress on the
 * scan button. The presenter drives it through four callbacks. onStepReady disables the button
 * while scanning. onNextStep and onStepSkipped re-enable it with a retry label and an error toast.
 * onStepDone shows success and opens the main screen a second later. Scanning starts on every
 * onResume and on button taps, stops in onStop, and the scanner is released in onDestroy.
 */
package com.zaldefen.ulifeplus.ui.devadd.addlan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;

/**
 * 局域网扫描
 */
public class AddLanActivity extends BaseActivity<AddLanPresenter> implements AddLanTipsContract.View2 {


    @BindView(R.id.tv_error_msg)
    TextView mTvErrorMsg;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.btn_lan_scan)
    Button mBtnLanScan;
    @BindView(R.id.tv_tag_msg)
    protected TextView mTvTagMsg;

    @BindView(R.id.tv_tag_msg_1)
    protected TextView mTvTagMsg1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_lan;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mRightImg.setVisibility(View.INVISIBLE);
        mTextTitle.setText(R.string.add_dev_lan);
    }

    @OnClick({R.id.back_img, R.id.btn_lan_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_lan_scan:
                // startScan ignores the tap while a scan is already running.
                presenter.startScan();

                break;
        }
    }

    @Override
    public void onNextStep() {
        mBtnLanScan.setText(R.string.retry_scan_add_connect);
        mBtnLanScan.setEnabled(true);
        showToast(getString(R.string.add_dev_lan_add_error_msg));
    }

    @Override
    public void onStepReady() {
        mBtnLanScan.setText(R.string.scan_starting_connect);
        mBtnLanScan.setEnabled(false);
    }

    @Override
    public void onStepSkipped() {
        mBtnLanScan.setText(R.string.retry);
        mBtnLanScan.setEnabled(true);
        showToast(getString(R.string.add_dev_lan_add_error_msg));
    }

    @Override
    public void onStepDone() {
        showToast(getString(R.string.bind_dev_success));

        // Opens the main activity after 1000 ms, posted on a Handler for the current thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openMainActivity();
            }
        }, 1000);

    }

    @Override
    protected void onDestroy() {
        if (presenter != null) presenter.releaseScan();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the scan each time the screen returns to the foreground; the presenter's
        // scanning flag prevents a double start.
        if (presenter != null) presenter.startScan();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This only stops a running scan; it reports nothing to the view.
        if (presenter != null) presenter.onScanFailed();
    }
}
