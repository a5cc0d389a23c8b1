/*
 * Drives the screen for adding a device by sound. On creation it has the presenter set up audio
 * and start a scan. As the presenter reports scan start, connecting, bind result or scan failure,
 * it redraws three step indicators and a retry button. A failure dialog is built once and reused;
 * it offers going to Wi-Fi setup or going back to choosing an add method. Destroying the screen
 * stops the scan and releases the presenter's connection.
 */
package com.zaldefen.ulifeplus.ui.devadd.addvoice;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.wayn.AddWaySelectActivity;
import com.zaldefen.ulifeplus.views.BindStatusView;

import ulife.zaldefen.com.loglib.AppLogger;

public class AddVoiceScanActivity extends BaseActivity<AddVoiceScanPresenter> implements AddVoiceContract.ScanView {
    @BindView(R.id.bsv_wifi_step_1)
    BindStatusView mBsvWifiStep1;
    @BindView(R.id.bsv_wifi_step_2)
    BindStatusView mBsvWifiStep2;
    @BindView(R.id.bsv_wifi_step_3)
    BindStatusView mBsvWifiStep3;
    @BindView(R.id.btn_lan_scan)
    Button mBtnLanScan;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.tv_time_out)
    TextView mTvTimeOut;
    Dialog failDialog;
    @Override
    protected int getLayoutId() {
        // Keeps the display awake while this layout is shown, so the screen does not sleep during
        // a scan that can last two minutes.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_add_voice_scan;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.add_dev_by_voice);
        // initVoice must come before startScan, because startScan uses the player and recognizer
        // that initVoice creates; in the reverse order those fields would still be null.
        presenter.initVoice();
        AppLogger.log("scan", "initEventAndData");
        presenter.startScan();
    }

    // View callbacks

    @Override
    public void onBindResult(boolean success) {
        if (success) {
            // On success all three steps get status 102, the same value onConnecting gives step
            // one after it has been passed.
            mBsvWifiStep1.setBindStatus(102);
            mBsvWifiStep2.setBindStatus(102);
            mBsvWifiStep3.setBindStatus(102);
            mBsvWifiStep1.setVisibility(View.VISIBLE);
            mBsvWifiStep2.setVisibility(View.VISIBLE);
            mBsvWifiStep3.setVisibility(View.VISIBLE);
            // The one-second delay leaves the finished steps visible before openMainActivity runs;
            // the Handler posts to the looper of the calling thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openMainActivity();
                }
            }, 1000L);
        } else {
            // On failure the indicators are reset and hidden, and the button is re-enabled as a
            // retry; pressing it calls startScan again.
            mBsvWifiStep1.setBindStatus(100);
            mBsvWifiStep2.setBindStatus(100);
            mBsvWifiStep3.setBindStatus(100);
            mBsvWifiStep1.setVisibility(View.INVISIBLE);
            mBsvWifiStep2.setVisibility(View.INVISIBLE);
            mBsvWifiStep3.setVisibility(View.INVISIBLE);
            mBtnLanScan.setText(R.string.retry);
            mBtnLanScan.setEnabled(true);
            mBtnLanScan.setVisibility(View.VISIBLE);
        }
    }

    void showFailDialog() {
        // The dialog is built only on the first call; later calls show the same instance with the
        // same listeners.
        if (failDialog == null) {
            failDialog = new Dialog(this, R.style.Dialog_FS);
            failDialog.setCancelable(true);
            failDialog.setCanceledOnTouchOutside(true);
            View view = View.inflate(this, R.layout.dialog_wifi_qr_add_dev_failed, null);
            view.findViewById(R.id.tv_ambarella_tip2).setVisibility(View.GONE);
            failDialog.setContentView(view);
            view.findViewById(R.id.btn_ambarella_tosetup_wifi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    failDialog.dismiss();
                    // The dialog is dismissed before leaving so it is not left attached to a
                    // finishing activity; the Wi-Fi setup screen is opened next.
                    openActivityAndFinish(AddVoiceConfigWifiActivity.class);
                }
            });
            view.findViewById(R.id.btn_ambarella_return_addcamrea).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    failDialog.dismiss();
                    openActivityAndFinish(AddWaySelectActivity.class);
                }
            });
        }
        failDialog.show();
    }

    @Override
    public void onScanFailed() {
        mBsvWifiStep1.setBindStatus(100);
        mBsvWifiStep2.setBindStatus(100);
        mBsvWifiStep3.setBindStatus(100);
        mBsvWifiStep1.setVisibility(View.INVISIBLE);
        mBsvWifiStep2.setVisibility(View.INVISIBLE);
        mBsvWifiStep3.setVisibility(View.INVISIBLE);
        // Unlike a bind failure, a scan failure uses its own retry label and also opens the
        // failure dialog.
        mBtnLanScan.setText(R.string.retry_scan_add_connect);
        mBtnLanScan.setEnabled(true);
        mBtnLanScan.setVisibility(View.VISIBLE);
        showFailDialog();
    }

    @Override
    public void onScanStarted() {
        // Only step one gets 101 here; onConnecting later moves step one to 102 and step two to
        // 101.
        mBsvWifiStep1.setBindStatus(101);
        mBsvWifiStep2.setBindStatus(100);
        mBsvWifiStep3.setBindStatus(100);
        mBsvWifiStep1.setVisibility(View.VISIBLE);
        mBsvWifiStep2.setVisibility(View.VISIBLE);
        mBsvWifiStep3.setVisibility(View.VISIBLE);
        mBtnLanScan.setText(R.string.scan_starting_connect);
        // The button is disabled and hidden while scanning; the presenter also ignores startScan
        // while a scan is running.
        mBtnLanScan.setEnabled(false);
        mBtnLanScan.setVisibility(View.INVISIBLE);
        mTvTimeOut.setVisibility(View.VISIBLE);
        // A null check is needed because the dialog exists only once showFailDialog has run.
        if (failDialog != null && failDialog.isShowing()) {
            failDialog.dismiss();
        }
    }

    @Override
    public void onConnecting() {
        mBsvWifiStep1.setBindStatus(102);
        mBsvWifiStep2.setBindStatus(101);
        mBsvWifiStep3.setBindStatus(100);
        mBsvWifiStep1.setVisibility(View.VISIBLE);
        mBsvWifiStep2.setVisibility(View.VISIBLE);
        mBsvWifiStep3.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_time_out, R.id.btn_lan_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_lan_scan:
                // Starts a new scan; the presenter's scanning flag makes a click during a running
                // scan do nothing.
                presenter.startScan();
                break;
            case R.id.tv_time_out:
                // Lets the user open the failure options without waiting for the presenter's
                // two-minute timeout.
                showFailDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogger.log("scan", "onDestroy");
        // Stops listening and the timeout, then detaches the connection listener, so no callbacks
        // reach this destroyed view.
        if (presenter !=null){
            presenter.stopScan();
            presenter.releaseConnection();
        }
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

}
