/*
 * Runs the LAN search that follows QR setup and reacts to its outcome. The presenter's scan starts
 * in onResume, stops in onStop and is released in onDestroy. The presenter reports back through
 * onScanStarting, onScanFailed, onScanSuccess and onBindSucceeded. A failure shows one of two
 * cached dialogs, chosen by addType, which offer manual setup or a way back. addType is read once,
 * in initData, from the shared AddDeviceInfo.
 */
package com.zaldefen.ulifeplus.ui.devadd.addqr;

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
import com.zaldefen.ulifeplus.ui.devadd.configwifi.ConfigWifiActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.way.AddWaySelectActivityCM;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.ui.setting.wifi.offlineconfig.ConfigActivityCM;

public class AddQrScanActivity extends BaseActivity<AddQrScanPresenter> implements AddQrScanContract.View2 {


    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.btn_lan_scan)
    Button mBtnLanScan;
    @BindView(R.id.tv_lan_scan)
    TextView mTvLanScan;
    /**
     * Copied in initData; showFailureDialog picks its dialog from it, and the value 5 selects the
     * Wi-Fi setup variant.
     */
    int addType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_qr_scan;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addType = AddDeviceInfo.getInfo().addType;
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mRightImg.setVisibility(View.INVISIBLE);
        mTextTitle.setText(R.string.connect_router);
    }


    @Override
    public void onBindSucceeded() {
        // Opens the main page 1000 ms after the presenter reports a successful bind.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openMainActivity();
            }
        }, 1000);
    }


    @Override
    public void onScanSuccess() {
        // Called for addType 5, where the presenter skips binding once it finds the device.
        openActivityAndFinish(MainActivityCM.class);
    }

    @Override
    public void onScanFailed() {
        showToast(getString(R.string.scan_dev_time_out));
        // The button comes back with retry text so a click calls startScan again; the presenter's
        // stopScan has already cleared its scanning flag before this callback.
        mBtnLanScan.setText(R.string.retry_scan_add_connect);
        mBtnLanScan.setEnabled(true);
        showFailureDialog();
    }

    @Override
    public void onScanStarting() {
        mBtnLanScan.setText(R.string.scan_starting_connect);
        // The button is disabled while scanning so that repeated taps cannot start another scan;
        // the presenter's startScan also ignores calls while a scan is running.
        mBtnLanScan.setEnabled(false);
    }


    @OnClick({R.id.back_img, R.id.btn_lan_scan, R.id.tv_lan_scan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_lan_scan:
                presenter.startScan();
                break;
            case R.id.tv_lan_scan:
                // The text link opens the same failure dialog as a timeout, without waiting for
                // the scan to end.
                showFailureDialog();
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }

    /**
     * Each dialog is built on first use and then reused, so its listeners are set only once.
     */
    Dialog setupWifiDialog;
    Dialog addFailedDialog;

    void showFailureDialog() {
        Dialog tipDialog = null;
        // addType is checked on every call, but each branch builds its dialog only while the field
        // is still null.
        if (5 == addType) {
            if (setupWifiDialog == null) {
                setupWifiDialog = new Dialog(this, R.style.Dialog_FS);
                setupWifiDialog.setCancelable(true);
                setupWifiDialog.setCanceledOnTouchOutside(true);
                View dialogContent = View.inflate(this, R.layout.dialog_wifi_qr_setting_wifi_failed, null);
                setupWifiDialog.setContentView(dialogContent);
                dialogContent.findViewById(R.id.btn_ambarella_tosetup_wifi).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setupWifiDialog.dismiss();
                        // 去手动设置界面
                        String devId = AddDeviceInfo.getInfo().devUid;
                        // Manual configuration is started with the device id of the device being
                        // added.
                        ConfigActivityCM.start(AddQrScanActivity.this, devId);
                    }
                });
                dialogContent.findViewById(R.id.btn_ambarella_return_addcamrea).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setupWifiDialog.dismiss();
                        // 回到主界面
                        openActivityAndFinish(MainActivityCM.class);
                    }
                });
            }
            tipDialog = setupWifiDialog;
        } else {// 加摄像头失败对话框
            if (addFailedDialog == null) {
                addFailedDialog = new Dialog(this, R.style.Dialog_FS);
                addFailedDialog.setCancelable(true);
                addFailedDialog.setCanceledOnTouchOutside(true);
                View dialogContent = View.inflate(this, R.layout.dialog_wifi_qr_add_dev_failed, null);
                ((TextView) dialogContent.findViewById(R.id.tv_ambarella_tip2)).setText(R.string.ambarella_setup05_fail_txt2_qr);
                addFailedDialog.setContentView(dialogContent);
                dialogContent.findViewById(R.id.btn_ambarella_tosetup_wifi).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addFailedDialog.dismiss();
                        // 去手动设置界面
                        openActivityAndFinish(ConfigWifiActivityCM.class);
                    }
                });
                dialogContent.findViewById(R.id.btn_ambarella_return_addcamrea).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addFailedDialog.dismiss();
                        // Goes through goToWaySelect so a subclass can choose a different
                        // way-selection screen.
                        goToWaySelect();
                    }
                });
            }
            tipDialog = addFailedDialog;
        }

        tipDialog.show();
    }


    /*
    返回添加模式选择页面
     */
    public void goToWaySelect() {
        openActivityAndFinish(AddWaySelectActivityCM.class);
    }

    @Override
    protected void onDestroy() {
        // The null check guards lifecycle calls made before a presenter exists; releaseScan also
        // removes the presenter's pending callbacks.
        if (presenter != null) {
            presenter.releaseScan();
        }
        super.onDestroy();
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            // Stopping here and starting again in onResume keeps the scan running only while the
            // screen is visible; the scanning flag makes a repeated start do nothing.
            presenter.stopScan();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // This also runs the first time the screen appears, so the scan begins without a
            // button press.
            presenter.startScan();
        }

   }


}
