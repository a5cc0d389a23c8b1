/*
 * Screen for adding a device by smart Wi-Fi configuration. It shows three step indicators, a
 * scan/retry button and a timeout link, and hands the work to AddWifiPresenter1. The presenter
 * calls back into showScanning, showStep2Active, showBindResult and showRetry, and each sets all
 * three indicators and their visibility together so no stale step state remains. The lifecycle
 * ties the connection to visibility: onResume starts it, onStop stops it and onDestroy releases
 * it. A failure dialog is built once and offered both after a timeout and when the timeout text is
 * tapped.
 */
package com.zaldefen.ulifeplus.ui.devadd1.wifismart;

import android.app.Dialog;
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
import com.zaldefen.ulifeplus.ui.devadd1.AddWayActivity;
import com.zaldefen.ulifeplus.ui.login.NetCheckActivity;
import com.zaldefen.ulifeplus.views.BindStatusView;

public class AddWifiActivity1 extends BaseActivity<AddWifiPresenter1> implements WifiSmartContract.WifiStepView {
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;

    @BindView(R.id.btn_lan_scan)
    Button mBtnLanScan;

    @BindView(R.id.bsv_wifi_step_1)
    BindStatusView mBsvWifiStep1;
    @BindView(R.id.bsv_wifi_step_2)
    BindStatusView mBsvWifiStep2;
    @BindView(R.id.bsv_wifi_step_3)
    BindStatusView mBsvWifiStep3;

    @BindView(R.id.tv_time_out)
    TextView mTvTimeOut;

    /**
     * Created on the first showFailDialog and reused afterwards, so repeated failures show the
     * same dialog instead of stacking new ones.
     */
    Dialog failDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_1_smart_wifi;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        // The right toolbar image is hidden but keeps its space, as INVISIBLE does.
        mRightImg.setVisibility(View.INVISIBLE);
        mTextTitle.setText(R.string.add_dev_wifi_smart);
    }

    /**
     * Called after a connection timeout. It resets all steps to 100, hides them, re-enables the
     * button with the retry-scan label and shows the failure dialog.
     */
    @Override
    public void showRetry() {
        mBsvWifiStep1.setBindStatus(100);
        mBsvWifiStep2.setBindStatus(100);
        mBsvWifiStep3.setBindStatus(100);

        mBsvWifiStep1.setVisibility(View.INVISIBLE);
        mBsvWifiStep2.setVisibility(View.INVISIBLE);
        mBsvWifiStep3.setVisibility(View.INVISIBLE);

        mBtnLanScan.setText(R.string.retry_scan_add_connect);
        mBtnLanScan.setEnabled(true);
        mBtnLanScan.setVisibility(View.VISIBLE);

        showFailDialog();
    }

    @Override
    public void showBindResult(boolean success) {
        // On failure the steps are reset and hidden, and the button comes back as a plain retry
        // without the failure dialog.
        if (!success) {
            mBsvWifiStep1.setBindStatus(100);
            mBsvWifiStep2.setBindStatus(100);
            mBsvWifiStep3.setBindStatus(100);

            mBsvWifiStep1.setVisibility(View.INVISIBLE);
            mBsvWifiStep2.setVisibility(View.INVISIBLE);
            mBsvWifiStep3.setVisibility(View.INVISIBLE);

            mBtnLanScan.setText(R.string.retry);
            mBtnLanScan.setEnabled(true);
            mBtnLanScan.setVisibility(View.VISIBLE);

        } else {

            mBsvWifiStep1.setBindStatus(102);
            mBsvWifiStep2.setBindStatus(102);
            mBsvWifiStep3.setBindStatus(102);

            mBsvWifiStep1.setVisibility(View.VISIBLE);
            mBsvWifiStep2.setVisibility(View.VISIBLE);
            mBsvWifiStep3.setVisibility(View.VISIBLE);
            // With all three steps at 102, the screen waits 1000 ms before opening the main
            // screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AddWifiActivity1.this.openMainActivity();
                }
            }, 1000);


        }
    }

    /**
     * Step 1 goes to 101 and the others to 100. The button is hidden and disabled, so it cannot be
     * tapped while the connection runs.
     */
    @Override
    public void showScanning() {
        mBsvWifiStep1.setBindStatus(101);
        mBsvWifiStep2.setBindStatus(100);
        mBsvWifiStep3.setBindStatus(100);

        mBsvWifiStep1.setVisibility(View.VISIBLE);
        mBsvWifiStep2.setVisibility(View.VISIBLE);
        mBsvWifiStep3.setVisibility(View.VISIBLE);

        mBtnLanScan.setText(R.string.scan_starting_connect);
        mBtnLanScan.setEnabled(false);
        mBtnLanScan.setVisibility(View.INVISIBLE);

        mTvTimeOut.setVisibility(View.VISIBLE);

    }

    @Override
    public void showStep2Active() {
        mBsvWifiStep1.setBindStatus(102);
        mBsvWifiStep2.setBindStatus(101);
        mBsvWifiStep3.setBindStatus(100);

        mBsvWifiStep1.setVisibility(View.VISIBLE);
        mBsvWifiStep2.setVisibility(View.VISIBLE);
        mBsvWifiStep3.setVisibility(View.VISIBLE);
    }

    /**
     * The button asks for the connection again; startSmartConnection only starts it if it is not
     * already running.
     */
    @OnClick({R.id.back_img, R.id.btn_lan_scan, R.id.tv_time_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_lan_scan:
                presenter.startSmartConnection();
                break;
            case R.id.tv_time_out:
                // Lets the user open the failure options at any time during the scan.
                showFailDialog();
            default:
        }
    }

    void showFailDialog() {
        if (failDialog == null) {
            failDialog = new Dialog(this, R.style.Dialog_FS);
            failDialog.setCancelable(true);
            failDialog.setCanceledOnTouchOutside(true);
            final View root = View.inflate(this,
                    R.layout.dialog_wifi_qr_add_dev_failed_goscom_1, null);
            failDialog.setContentView(root);
            root.findViewById(R.id.btn_net_check)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openActivity(NetCheckActivity.class);
                        }
                    });

            root.findViewById(R.id.btn_other_way).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            failDialog.dismiss();
                            // Opens the other add methods with EXTRA_CODE 100. The dialog is
                            // dismissed first, but this screen stays on the back stack.
                            Intent intent = new Intent(AddWifiActivity1.this, AddWayActivity.class);
                            intent.putExtra("EXTRA_CODE", 100);
                            startActivity(intent);
                        }
                    });
        }

        failDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Frees the smart connection for good, whereas onStop only stops it.
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // Runs on every resume, so returning from net-check or another screen restarts a
            // stopped connection.
            presenter.startSmartConnection();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            // Stops the connection while the screen is not visible; the configured instance is
            // kept for the next onResume.
            presenter.onScanFailed();
        }
    }
}
