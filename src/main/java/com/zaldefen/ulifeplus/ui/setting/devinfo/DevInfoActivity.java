/*
 * Shows a device's details (name, software versions, type, id, flicker frequency, SD card space,
 * Wi-Fi name) and lets the user rename it, switch between 60 Hz and 50 Hz, format the SD card,
 * open stream password settings and start a software update. DevInfoPresenter sends the device
 * commands and calls back the DevInfoView methods here as results arrive. The update flow is tied
 * together by updateRequested, progressDialog and timeoutHandler. The update button in the info
 * dialog sets updateRequested, and each in-progress report then shows the progress dialog and
 * schedules another setUpdate request three seconds later. This repeats until the dialog is
 * dismissed.
 */
package com.zaldefen.ulifeplus.ui.setting.devinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.streampsw.StreamPswActivity;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.views.ProgressDialog;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class DevInfoActivity extends BaseActivity<DevInfoPresenter> implements View.OnClickListener, DevInfoContract.DevInfoView {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.siv_dev_name)
    SettingItemView mSivDevName;
    @BindView(R.id.siv_xt_soft)
    SettingItemView mSivXtSoft;
    @BindView(R.id.siv_yy_soft)
    SettingItemView mSivYySoft;
    @BindView(R.id.siv_dev_type)
    SettingItemView mSivDevType;
    @BindView(R.id.siv_dev_id)
    SettingItemView mSivDevId;
    @BindView(R.id.siv_shan)
    SettingItemView mSivShan;
    @BindView(R.id.siv_used_space)
    SettingItemView mSivUsedSpace;
    @BindView(R.id.siv_un_useed_space)
    SettingItemView mSivUnUseedSpace;
    @BindView(R.id.btn_format_sd)
    Button mBtnFormatSd;
    @BindView(R.id.tv_dev_info_tf)
    TextView mTvDevInfoTf;
    @BindView(R.id.siv_wifi_name)
    SettingItemView mSivWifiName;
    @BindView(R.id.siv_stream_psw_setting)
    SettingItemView mSivStreamPswSetting;

    @BindView(R.id.tv_stream_psw_setting)
    TextView mTvStreamPswSetting;
    @BindView(R.id.ll_camera_info)
    LinearLayout mLlCameraInfo;

    /**
     * Built on the first progress report and reused afterwards; its dismiss listener is what ends
     * the repeated update requests.
     */
    private ProgressDialog progressDialog;
    /**
     * Success dialog for final update codes 4 and 5, built once and reused.
     */
    private Dialog updateDialog;
    final int modeAuto = 0;
    final int hz60 = 60;
    final int hz50 = 50;

    /**
     * Message code for the delayed re-request; removeMessages with this code cancels one that is
     * still pending.
     */
    private final int msgCheckUpdate = 100;
    /**
     * Bound to the looper of the thread that builds the activity, so handleMessage runs there;
     * each delivered message asks the presenter for another setUpdate without the loading
     * indicator.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == msgCheckUpdate){
                presenter.showUpdateDialog(false);
            }
        }
    };
    /**
     * True from the update button click until the progress dialog is dismissed; while false,
     * progress reports change the dialog's value but neither show it nor schedule a re-request.
     */
    private boolean updateRequested = false;

    /**
     * Opens the DevInfoActivityCM subclass rather than this class, passing the id under
     * EXTRA_DEVICE_ID.
     */
    public static void startDevInfo(Activity from, String deviceId) {
        Intent intent = new Intent(from, DevInfoActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        from.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_info_actiivty;
    }

    @Override
    public void setShanFrequency(int frequency) {
        // Zero shows the night-auto text and disables the item so it takes no clicks; any other
        // value shows as, for example, 60Hz and enables it again.
        if (frequency == 0) {
            mSivShan.setRightText(getString(R.string.night_auto));
            mSivShan.setEnabled(false);
        } else {
            mSivShan.setRightText(frequency + "Hz");
            mSivShan.setEnabled(true);
        }
    }

    @Override
    public void updateTfCard(int sdStatus, String usedSpace, String freeSpace) {
        // Any non-negative status counts as a card present; a negative one shows the no-card text
        // and hides the format button, leaving the space texts as they were.
        if (sdStatus >= 0) {
            mTvDevInfoTf.setText(R.string.tf_card);
            mSivUsedSpace.setRightText(usedSpace);
            mSivUnUseedSpace.setRightText(freeSpace);
            mBtnFormatSd.setVisibility(View.VISIBLE);
        } else {
            mTvDevInfoTf.setText(R.string.no_tf_card);
            mBtnFormatSd.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mTextTitle.setText(R.string.setting_dev_info);
        mRightImg.setVisibility(View.GONE);
        // Stays disabled until setShanFrequency reports a non-zero frequency.
        mSivShan.setEnabled(false);

        // Hidden until updateTfCard reports a card.
        mBtnFormatSd.setVisibility(View.INVISIBLE);
        // This call assigns presenter.currentDevice and requests the device info, so it must run before
        // the currentDevice read below.
        presenter.loadDevInfo();
        if(presenter.currentDevice.isMultiSplit) {
            mLlCameraInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDevName(String devName) {
        mSivDevName.setLeftText(devName);
    }

    @Override
    public void setDevId(String uid, DevCap devCap) {
        mSivDevId.setRightText(uid);
        // The stream password rows are only ever made visible here and never hidden again by this
        // class.
        if(devCap != null && devCap.isSupportStreamPsw) {//如果支持码流加密
            mTvStreamPswSetting.setVisibility(View.VISIBLE);
            mSivStreamPswSetting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置软件版本号
     */
    @Override
    public void setSoftVersions(String xtVersion, String yyVersion) {
        mSivXtSoft.setRightText(xtVersion);
        mSivYySoft.setRightText(yyVersion);
    }

    /**
     * 设置应用的是否可见
     */
    @Override
    public void setYySoftVisible(boolean visible) {
        // Only the tag follows visible; the click listener is added when visible is true and is
        // not removed by a later false.
        mSivYySoft.setVersionTagVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible)
            mSivYySoft.setOnClickListener(this);
    }

    @Override
    public void showUpdateProgress(int progress) {
        // 0 and values of 100 or more are in-progress reports that move the dialog; any other
        // value, including negatives, is final and closes it.
        if (progress == 0 || progress >= 100) {
            // The listeners are attached only when the dialog is first built.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        timeoutHandler.removeMessages(msgCheckUpdate);
                        updateRequested = false;
                    }
                });
                // Cancel closes the dialog, stops the re-request cycle and has the presenter send
                // cancelUpdate to the device through confirmUpdate.
                progressDialog.setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        progressDialog.dismiss();
                        timeoutHandler.removeMessages(msgCheckUpdate);
                        updateRequested = false;
                        presenter.confirmUpdate();
                    }
                });
            }

            // Each in-progress report re-arms the 3 s timer; when it fires the presenter sends
            // setUpdate again, and that result comes back here, repeating the cycle.
            if(updateRequested) {
                progressDialog.show();
                timeoutHandler.sendEmptyMessageDelayed(msgCheckUpdate, 3 * 1000);//等待设备响应
            }

            int pg;
            if (progress == 0) {
                pg = 0;
            } else {
                if (progress == 130) {// 130 advances from the progress already shown
                    int current = progressDialog.getProgress();
                    // Example: with 40 shown, 130 becomes 145 and shows 45; with 20 shown it stays
                    // 130 and shows 30, so after a 130 the bar is never below 30.
                    if (current >= 30) {
                        progress = 105 + current;
                    }
                    // Caps the bar at 98: a shown value of 95 gives 200, which becomes 198.
                    if (progress >= 200) {
                        progress = 198;
                    }
                }
                // Other reports map by subtracting 100, so 100 shows 0 and 150 shows 50.
                pg = progress - 100;
            }

            progressDialog.setProgress(pg, 100);
        } else {
            // Dismissing fires the dismiss listener, which cancels a pending re-request and clears
            // updateRequested.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Final codes outside 1 to 5 only close the dialog, with no message.
            switch(progress){
                case 1:
                    showToast(getString(R.string.update_dev_soft_param_error));
                    break;
                case 2:
                    showToast(getString(R.string.update_dev_soft_thread_error));
                    break;
                case 3:
                    showToast(getString(R.string.update_dev_soft_check_error));
                    break;
                case 4:
                case 5:
                    // Codes 4 and 5 drop the cached capabilities of the device before showing the
                    // success dialog, which cannot be cancelled.
                    presenter.clearDeviceCache();
                    if(updateDialog == null) {
                        updateDialog = new Dialog(this, R.style.loading_dialog);
                        updateDialog.setContentView(R.layout.item_down_load_success_dialog);
                        updateDialog.setCancelable(false);
                        updateDialog.setCanceledOnTouchOutside(false);
                        updateDialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateDialog.dismiss();
                                // Confirming returns to the main screen and finishes this one.
                                startActivity(new Intent(DevInfoActivity.this, MainActivityCM.class));
                                finish();
                            }
                        });
                    }
                    updateDialog.show();
                    break;
            }
        }
    }

    @Override
    public void showUpdateFailed(int responseCode){
        // Called for any non-zero response code to setUpdate; the code itself is not shown.
        showToast(getString(R.string.sofe_update_request_failed));
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setDevType(String devType) {
        mSivDevType.setRightText(devType);
    }

    /**
     * 设置wifi名称
     */
    @Override
    public void setWifiName(String wifiName) {
        mSivWifiName.setRightText(wifiName);
    }

    @Override
    public void setGateVersion(String gateVersion) {

    }

    @Override
    @OnClick({R.id.back_img, R.id.siv_dev_name, R.id.siv_shan, R.id.btn_format_sd, R.id.siv_stream_psw_setting})
    public void onClick(View that) {
        switch (that.getId()) {
            case R.id.back_img://返回
                finish();
                break;
            case R.id.siv_dev_name://修改设备名
                ModifyDevNameActivityCM.startModifyName(this,presenter.deviceId);
                break;
            case R.id.siv_gate_ver:
            case R.id.siv_yy_soft:
                // No dialog until a newer-version reply for this device has set updateInfo.
                if (presenter.updateInfo == null) {
                    break;
                }
                final Dialog updateInfoDialog = new Dialog(this, R.style.loading_dialog);
                updateInfoDialog.setContentView(R.layout.activity_update);
                ((TextView) updateInfoDialog.findViewById(R.id.tv_versionName)).append(presenter.updateInfo.versionName);
                StringBuilder builder = new StringBuilder();
                // A present description is always followed by a newline; empty parts are skipped.
                if (!TextUtils.isEmpty(presenter.updateInfo.description)) {
                    builder.append(presenter.updateInfo.description + "\n");
                }
                if (!TextUtils.isEmpty(presenter.updateInfo.descriptionExtra)) {
                    builder.append(presenter.updateInfo.descriptionExtra);
                }
                ((TextView) updateInfoDialog.findViewById(R.id.tv_updateContent)).setText(builder.toString());
                updateInfoDialog.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateInfoDialog.dismiss();
                        timeoutHandler.removeMessages(msgCheckUpdate);
                        // updateRequested is set before asking the presenter so the first progress
                        // report shows the dialog and starts the timer; a stale timer message is
                        // cleared first.
                        updateRequested = true;
                        presenter.showUpdateDialog(true);
                    }
                });
                updateInfoDialog.findViewById(R.id.btn_nextTime).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateInfoDialog.dismiss();
                    }
                });
                updateInfoDialog.show();
                break;
            case R.id.siv_shan:
                // Index 0 is 60HZ and 1 is 50HZ; presenter.ntscMode is only set after a successful
                // setNtscMode, so until then it is 0 and 50HZ is preselected.
                final int language = (presenter.ntscMode == 60 ? 0 : 1);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setSingleChoiceItems(new String[]{hz60+"HZ",hz50+"HZ"}, language /* default selected item */, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            dialog.dismiss();
                            // Picking the entry already selected just closes the dialog without a
                            // device command.
                            if(language != item ) {
                                presenter.setNtscMode(item == 0?hz60:hz50);
                            }
                        }
                    });
                    dialog.show();
                break;
            case R.id.btn_format_sd://格式化sd卡
                final Dialog dialog1 = new Dialog(this, R.style.loading_dialog);
                dialog1.setContentView(R.layout.item_confirm_cancel_dialog);
                ((TextView) dialog1.findViewById(R.id.tv_msg)).setText(R.string.confirm_format_tf_card);
                dialog1.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        // onScanFailed shows loading and sends formatDevSdCard; the new sizes come
                        // back through updateTfCard.
                        presenter.onScanFailed();
                    }
                });
                dialog1.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });
                dialog1.show();
                break;
            case R.id.siv_stream_psw_setting://码流加密模块
                StreamPswActivity.start(this,1002,presenter.deviceId);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(presenter != null) {
            // Re-read on every resume so a name changed in the rename screen shows on return.
            presenter.refreshDeviceName();
        }
    }
}
