/*
 * Shows the Wi-Fi smart-pairing screen for adding a device: three step indicators, a retry button
 * and a time-out link, all driven by the presenter through the StatusView callbacks. The lifecycle
 * controls the presenter's pairing session. onResume starts it, onStop stops it and onDestroy
 * releases it, so leaving and returning to the screen restarts scanning. Each callback sets all
 * three step indicators together. Success waits one second before opening the main screen. A scan
 * time-out also opens a dialog that leads either to Wi-Fi configuration or back to the add-method
 * chooser.
 */
package com.zaldefen.ulifeplus.ui.devadd.addwifi;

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
import com.zaldefen.ulifeplus.ui.devadd.configwifi.ConfigWifiActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.way.AddWaySelectActivityCM;
import com.zaldefen.ulifeplus.views.BindStatusView;

public class AddWifiActivity extends BaseActivity<AddWifiPresenter> implements AddWifiContract.StatusView {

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
     * Failure dialog, null until showFailDialog first builds it, then reused for every later
     * failure.
     */
    Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_wifi;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mRightImg.setVisibility(View.INVISIBLE);
        mTextTitle.setText(R.string.add_dev_wifi_smart);

    }

    @Override
    protected void handleIntent(Intent intent) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // Runs on every resume, including the first. The presenter starts a session only when
            // none is running, so a resume after onStop restarts the scan on the existing
            // connection.
            presenter.startSmartConnection();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.stopSmartConnection();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Frees the pairing connection; the presenter builds and configures a new one on its
            // next start.
            presenter.releaseConnection();
        }
        super.onDestroy();
    }


    @Override
    public void showBindResult(boolean isBindSuccess) {
        // A failed bind resets and hides the steps and turns the button into a retry that calls
        // startSmartConnection again.
        if (!isBindSuccess) {
            mBsvWifiStep1.setBindStatus(100);
            mBsvWifiStep2.setBindStatus(100);
            mBsvWifiStep3.setBindStatus(100);

            mBsvWifiStep1.setVisibility(View.INVISIBLE);
            mBsvWifiStep2.setVisibility(View.INVISIBLE);
            mBsvWifiStep3.setVisibility(View.INVISIBLE);

            mBtnLanScan.setText(R.string.retry);
            mBtnLanScan.setEnabled(true);
            mBtnLanScan.setVisibility(View.VISIBLE);
            return;
        }
        mBsvWifiStep1.setBindStatus(102);
        mBsvWifiStep2.setBindStatus(102);
        mBsvWifiStep3.setBindStatus(102);


        mBsvWifiStep1.setVisibility(View.VISIBLE);
        mBsvWifiStep2.setVisibility(View.VISIBLE);
        mBsvWifiStep3.setVisibility(View.VISIBLE);

        // Waits 1000 ms so the completed steps stay visible before openMainActivity leaves the
        // screen. The no-argument Handler uses the current thread's looper, so this must run on a
        // thread that has one.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                openMainActivity();
            }
        }, 1000);

    }

    @Override
    public void showConfiguring() {
        // Used once a device has matched: steps get 102, 101, 100, one step further than
        // showScanning's 101, 100, 100.
        mBsvWifiStep1.setBindStatus(102);
        mBsvWifiStep2.setBindStatus(101);
        mBsvWifiStep3.setBindStatus(100);

        mBsvWifiStep1.setVisibility(View.VISIBLE);
        mBsvWifiStep2.setVisibility(View.VISIBLE);
        mBsvWifiStep3.setVisibility(View.VISIBLE);
    }

    @Override
    public void showScanFailed() {
        mBsvWifiStep1.setBindStatus(100);
        mBsvWifiStep2.setBindStatus(100);
        mBsvWifiStep3.setBindStatus(100);
        mBsvWifiStep1.setVisibility(View.INVISIBLE);
        mBsvWifiStep2.setVisibility(View.INVISIBLE);
        mBsvWifiStep3.setVisibility(View.INVISIBLE);
        mBtnLanScan.setText(R.string.retry_scan_add_connect);
        mBtnLanScan.setEnabled(true);
        mBtnLanScan.setVisibility(View.VISIBLE);
        // Besides resetting the steps, opens the failure dialog so the user can pick a next step
        // without pressing retry.
        showFailDialog();
    }

    @Override
    public void showScanning() {
        mBsvWifiStep1.setBindStatus(101);
        mBsvWifiStep2.setBindStatus(100);
        mBsvWifiStep3.setBindStatus(100);
        mBsvWifiStep1.setVisibility(View.VISIBLE);
        mBsvWifiStep2.setVisibility(View.VISIBLE);
        mBsvWifiStep3.setVisibility(View.VISIBLE);
        mBtnLanScan.setText(R.string.scan_starting_connect);
        // The button stays disabled and hidden while scanning until showScanFailed or a failed
        // bind re-enables it. The time-out text becomes visible so the user can open the failure
        // dialog early.
        mBtnLanScan.setEnabled(false);
        mBtnLanScan.setVisibility(View.INVISIBLE);

        mTvTimeOut.setVisibility(View.VISIBLE);

    }


    void showFailDialog() {
        // Built once. Both listeners dismiss through the field, so later shows reuse the same
        // instance and handlers.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.Dialog_FS);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            View weiboView = View.inflate(this, R.layout.dialog_wifi_qr_add_dev_failed, null);
            TextView tvMsg = (TextView) weiboView.findViewById(R.id.tv_ambarella_tip2);
            tvMsg.setText(R.string.ambarella_setup05_fail_txt2_wifi);
            dialog.setContentView(weiboView);
            weiboView.findViewById(R.id.btn_ambarella_tosetup_wifi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    openActivityAndFinish(ConfigWifiActivityCM.class);
                }
            });
            weiboView.findViewById(R.id.btn_ambarella_return_addcamrea).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Goes through openAddWaySelect rather than a fixed class so a subclass can
                    // choose the chooser screen.
                    openAddWaySelect();

                }
            });

        }
        dialog.show();
    }

    /**
     * Target of the dialog's return button; AddWifiActivityCM overrides it.
     */
    public void openAddWaySelect()
    {
        openActivityAndFinish(AddWaySelectActivityCM.class);
    }


    @OnClick({R.id.back_img, R.id.btn_lan_scan,R.id.tv_time_out})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.btn_lan_scan:
                // Retry path. startSmartConnection first calls showScanning, which hides this
                // button again, then starts a session only if none is running.
                presenter.startSmartConnection();
                break;
             case R.id.tv_time_out:
                 // Lets the user give up before the presenter's 120-second timeout fires.
                 showFailDialog();
                 break;
        }
    }
}
