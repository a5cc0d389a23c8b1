/*
 * Shows a device's details and runs its system software update. initData fills in the id and name
 * from the Intent and asks NvrDevPresenter for device info; the presenter calls back onDeviceInfo,
 * then onRecordStateChanged with whether a newer version exists, which gates the update item.
 * Confirming the update sets updating and starts it through the presenter, and setUpdate replies
 * arrive in onStatusChanged as progress or outcome codes. While updating, each progress report
 * shows the progress dialog and schedules a 3-second message that asks the presenter to send the
 * update request again.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.obravia.platform.device.model.DevInfo;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.ui.setting.devinfo.ModifyDevNameActivityCM;
import com.zaldefen.ulifeplus.views.ProgressDialog;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class NvrDevActivity extends BaseActivity<NvrDevPresenter> implements NvrCallbacks.PlayStateListener {

    @BindView(R.id.siv_dev_name)
    SettingItemView mSivDevName;
    @BindView(R.id.siv_yy_soft)
    SettingItemView mSivYySoft;
    @BindView(R.id.siv_xt_soft)
    SettingItemView mSivXtSoft;
    @BindView(R.id.siv_dev_type)
    SettingItemView mSivDevType;
    @BindView(R.id.siv_dev_id)
    SettingItemView mSivDevId;
    @BindView(R.id.siv_wifi_name)
    SettingItemView mSivWifiName;

    /**
     * Created on the first code-4 or code-5 status and reused after that.
     */
    private Dialog downloadSuccessDialog;

    /**
     * Starts NvrDevActivityCM and passes the extras that handleIntent reads.
     */
    public static void launch(Context context, String deviceId, String deviceName) {
        Intent intent = new Intent(context, NvrDevActivityCM.class);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

    private ProgressDialog progressDialog;
    private String deviceId;
    private String deviceName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nvr_dev;
    }

    /**
     * Set when the user confirms an update and cleared whenever the progress dialog is dismissed,
     * including the dismiss calls in the outcome branch and in onChannelChanged.
     */
    private boolean updating = false;

    @Override
    public void onStatusChanged(int progress) {
        // 0 and values from 100 upward are progress; any other value, negatives included, is an
        // outcome code handled in the else branch.
        if (progress == 0 || progress >= 100) {
            // The dialog is built once; its dismiss listener keeps updating and the pending
            // timeout message in step with the dialog.
            if (null == progressDialog) {
                progressDialog = new ProgressDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        timeoutHandler.removeMessages(updateMessageWhat);
                        updating = false;
                    }
                });
                progressDialog.setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing also fires the dismiss listener, so the next two lines repeat
                        // that cleanup before the presenter sends the cancel request.
                        progressDialog.dismiss();
                        timeoutHandler.removeMessages(updateMessageWhat);
                        updating = false;
                        presenter.onScanFailed();
                    }
                });
            }

            // Only during an update is the dialog shown and a retry queued.
            if (this.updating) {
                progressDialog.show();
                // After 3000 ms, timeoutHandler calls presenter.startSoftUpdate(false), which
                // sends the update request again unless a dismiss removed the message first.
                timeoutHandler.sendEmptyMessageDelayed(updateMessageWhat, 3000);
            }
            ProgressDialog dialog = this.progressDialog;
            int p = progress;

            // Progress 0 sets the bar to 0 even when the dialog is not showing.
            if (progress == 0) {
                dialog.setProgress(p, 100);
            } else {
                // Code 130 advances the bar by 5 each time once it has reached 30: at 40 it
                // becomes 105+40 = 145, shown as 45. Below 30 it stays at 130, shown as 30.
                if (progress == 130){
                    int subProgress = this.progressDialog.getProgress();
                    if (subProgress >= 30){
                        p = 105 + subProgress;
                    }
                    // Caps the stepping: a current value of 95 would give 200, so it is held at
                    // 198 and shown as 98.
                    if (p >=200){
                        p = 198;
                    }
                }
                // Other values above 100 map straight across, so 150 shows as 50.
                this.progressDialog.setProgress(p - 100, 100);
            }
        }else{
            // Any outcome code closes the progress dialog first, and its dismiss listener then
            // ends the updating state.
            if (null != this.progressDialog && this.progressDialog.isShowing()){
                this.progressDialog.dismiss();
            }

            String message;
            switch (progress){
                case 1:
                    message = getString(R.string.update_dev_soft_param_error);
                    showToast(message);
                    break;
                case 2:
                    message = getString(R.string.update_dev_soft_thread_error);
                    showToast(message);
                    break;
                case 3:
                    message = getString(R.string.update_dev_soft_check_error);
                    showToast(message);
                    break;
                // Both codes share one non-cancelable dialog whose button opens MainActivityCM and
                // finishes this screen; codes without a case only close the progress dialog.
                case 4:
                case 5:
                    if (null == this.downloadSuccessDialog){
                        this.downloadSuccessDialog = new Dialog(this, R.style.loading_dialog);
                        this.downloadSuccessDialog.setContentView(R.layout.item_down_load_success_dialog);
                        this.downloadSuccessDialog.setCancelable(false);
                        this.downloadSuccessDialog.setCanceledOnTouchOutside(false);
                        this.downloadSuccessDialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                downloadSuccessDialog.dismiss();
                                startActivity(new Intent(NvrDevActivity.this, MainActivityCM.class));
                                finish();
                            }
                        });
                    }
                    this.downloadSuccessDialog.show();
                    break;
            }

        }
    }
    /**
     * Message id shared by the delayed send, the removals and the check in handleMessage.
     */
    private final int updateMessageWhat = 100;
    /**
     * Created with the activity on the main thread, so its message is handled there.
     */
    private Handler timeoutHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == updateMessageWhat){
                presenter.startSoftUpdate(false);
            }
        }
    };

    @Override
    protected void handleIntent(Intent intent) {
        deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
        deviceName = intent.getStringExtra("deviceName");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleRes(R.string.string_dev_info);
        mSivDevId.setRightText(deviceId);
        mSivDevName.setLeftText(deviceName);
        presenter.loadDevInfo();
    }


    @Override
    public void onDeviceInfo(DevInfo devInfo) {
        mSivYySoft.setRightText(devInfo.appVersion);
        mSivXtSoft.setRightText(devInfo.systemVersion);
        mSivDevType.setRightText(devInfo.devType);
        mSivWifiName.setRightText(devInfo.wifiName);
    }

    /**
     * Set by onRecordStateChanged from the presenter's hasNewVersion flag; until that reply
     * arrives it is false and the system software item ignores taps.
     */
    private boolean softUpdateAvailable;

    /**
     * Here the argument carries whether a newer version exists, and it toggles the version tag on
     * the system software item.
     */
    @Override
    public void onRecordStateChanged(boolean recording) {
        softUpdateAvailable = recording;
        mSivXtSoft.setVersionTagVisibility(recording ? View.VISIBLE : View.GONE);
    }

    /**
     * The presenter calls this when a setUpdate reply has a non-zero response code; the argument
     * is not used.
     */
    @Override
    public void onChannelChanged(int num) {
        showToast(getString(R.string.sofe_update_request_failed));
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @OnClick({R.id.siv_dev_name, R.id.siv_yy_soft, R.id.siv_xt_soft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.siv_dev_name:
                ModifyDevNameActivityCM.startModifyName(this, deviceId);
                break;
            case R.id.siv_xt_soft:
                //系统软件升级
                if (!softUpdateAvailable)
                    return;

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.notice);
                builder.setMessage(R.string.sure_dev_soft_update);
                builder.setPositiveButton(R.string.update_soft, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing any queued retry before starting keeps an earlier timeout from
                        // firing during the new update.
                        timeoutHandler.removeMessages(updateMessageWhat);
                        updating = true;
                        presenter.startSoftUpdate(true);
                    }
                });
                // The negative button has no listener, so choosing it only closes the dialog.
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
                break;
            case R.id.siv_yy_soft:
                //应用软件升级
                break;
        }
    }
}
