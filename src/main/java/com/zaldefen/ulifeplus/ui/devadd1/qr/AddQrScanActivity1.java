/*
 * Shows the progress of adding a device over Wi-Fi after the QR step and offers recovery when it
 * fails. AddQrScanPresenter1 drives three BindStatusView steps through onConnecting,
 * onDeviceFound, updateScanState and onTimeout. Each of these sets all three steps together, and
 * most also set the scan button. A scan starts in onResume and on the button, onStop calls the
 * presenter's onScanFailed, and onDestroy releases the scanner. Failures open one of two dialogs,
 * chosen by addType.
 */
package com.zaldefen.ulifeplus.ui.devadd1.qr;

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
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd1.AddWayActivity;
import com.zaldefen.ulifeplus.ui.login.NetCheckActivity;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.ui.setting.wifi.offlineconfig.ConfigActivityCM;
import com.zaldefen.ulifeplus.views.BindStatusView;

public class AddQrScanActivity1 extends BaseActivity<AddQrScanPresenter1> implements QrScanContract.ScanView {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.bsv_wifi_step_1)
    BindStatusView mBsvWifiStep1;
    @BindView(R.id.bsv_wifi_step_2)
    BindStatusView mBsvWifiStep2;
    @BindView(R.id.bsv_wifi_step_3)
    BindStatusView mBsvWifiStep3;
    @BindView(R.id.btn_lan_scan)
    Button mBtnLanScan;
    @BindView(R.id.tv_time_out)
    TextView mTvTimeOut;

    /**
     * Read once from AddDeviceInfo in initData. showFailDialog uses this copy, so a later change
     * to addType does not change which dialog appears.
     */
    int addType;
    Dialog setupWifiDialog;
    Dialog netCheckDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_1_qr_scan;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addType = AddDeviceInfo.getInfo().addType;

        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mTextTitle.setText(R.string.set_wifi);
    }


    @OnClick({R.id.back_img, R.id.btn_lan_scan, R.id.tv_time_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            // The time-out link opens the failure dialog without waiting for onTimeout.
            case R.id.tv_time_out:
                showFailDialog();
                break;
            case R.id.btn_lan_scan:
                // The same call serves the first attempt and the retry label set after a failure
                // or timeout.
                presenter.startScan();
                break;
        }
    }

    @Override
    public void updateScanState(boolean isSuccess) {
        // A failure resets all steps to 100, hides them, and re-enables the button as a retry.
        // Success marks all three steps 102.
        if (!isSuccess) {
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

            // After one second the main screen opens, so the completed steps stay visible briefly.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openMainActivity();
                }
            }, 1000);

        }
    }


    @Override
    public void onTimeout() {
        showToast(getString(R.string.scan_dev_time_out));

        mBsvWifiStep1.setBindStatus(100);
        mBsvWifiStep2.setBindStatus(100);
        mBsvWifiStep3.setBindStatus(100);

        mBsvWifiStep1.setVisibility(View.INVISIBLE);
        mBsvWifiStep2.setVisibility(View.INVISIBLE);
        mBsvWifiStep3.setVisibility(View.INVISIBLE);


        mBtnLanScan.setText(R.string.retry_scan_add_connect);
        mBtnLanScan.setEnabled(true);
        mBtnLanScan.setVisibility(View.VISIBLE);
        // Unlike a failed scan, a timeout also opens the failure dialog and labels the button for
        // reconnecting.
        showFailDialog();
    }


    @Override
    public void onConnecting() {
        // The steps advance in sequence: connecting sets step 1 to 101, a found device moves step
        // 1 to 102 and step 2 to 101, and success sets all three to 102. Meanwhile the button is
        // hidden and disabled, leaving only the time-out link.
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
    public void onDeviceFound() {
        mBsvWifiStep1.setBindStatus(102);
        mBsvWifiStep2.setBindStatus(101);
        mBsvWifiStep3.setBindStatus(100);

        mBsvWifiStep1.setVisibility(View.VISIBLE);
        mBsvWifiStep2.setVisibility(View.VISIBLE);
        mBsvWifiStep3.setVisibility(View.VISIBLE);
    }


    void showFailDialog() {
        Dialog dialog;
        // addType 5 gets the Wi-Fi setup failure dialog and any other value gets the network check
        // dialog. Each dialog is built on first use and then reused with the same listeners.
        if (5 == addType) {
            if (setupWifiDialog == null) {
                setupWifiDialog = new Dialog(this, R.style.Dialog_FS);
                setupWifiDialog.setCancelable(true);
                setupWifiDialog.setCanceledOnTouchOutside(true);
                View view1 = View.inflate(this, R.layout.dialog_wifi_qr_setting_wifi_failed, null);
                setupWifiDialog.setContentView(view1);
                view1.findViewById(R.id.btn_ambarella_tosetup_wifi).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setupWifiDialog.dismiss();
                        // The device id is read from AddDeviceInfo at click time, not when the
                        // dialog was built.
                        String devUid = AddDeviceInfo.getInfo().devUid;
                        ConfigActivityCM.start(AddQrScanActivity1.this, devUid);
                    }
                });
                view1.findViewById(R.id.btn_ambarella_return_addcamrea).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setupWifiDialog.dismiss();
                        openActivityAndFinish(MainActivityCM.class);
                    }
                });
            }
            dialog = setupWifiDialog;
        } else {
            if (netCheckDialog == null) {
                netCheckDialog = new Dialog(this, R.style.Dialog_FS);
                netCheckDialog.setCancelable(true);
                netCheckDialog.setCanceledOnTouchOutside(true);
                View view = View.inflate(AddQrScanActivity1.this, R.layout.dialog_wifi_qr_add_dev_failed_goscom_1, null);
                netCheckDialog.setContentView(view);
                view.findViewById(R.id.btn_net_check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This button leaves the dialog open, so it is still showing when the user
                        // comes back from the network check.
                        openActivity(NetCheckActivity.class);
                    }
                });
                view.findViewById(R.id.btn_other_way).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        netCheckDialog.dismiss();
                        Intent intent = new Intent(AddQrScanActivity1.this, AddWayActivity.class);
                        // Opens AddWayActivity with EXTRA_CODE set to 100, without finishing this
                        // screen.
                        intent.putExtra("EXTRA_CODE", 100);
                        startActivity(intent);
                    }
                });
            }
            dialog = netCheckDialog;
        }
        dialog.show();
    }

    @Override
    public void openMainActivity2() {
        openActivityAndFinish(MainActivityCM.class);
    }

    @Override
    protected void onDestroy() {
        // Each lifecycle call to the presenter is guarded against null. Here the scanner is
        // released before the base class tears down.
        if (presenter != null)
            presenter.releaseScanner();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen reports a failed scan to the presenter. onResume starts a new scan on
        // return, so coming back from NetCheckActivity or another screen scans again.
        if (presenter != null)
            presenter.onScanFailed();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null)
            presenter.startScan();
    }
}
