/*
 * Settings screen for an NVR device, with entries for device info, sharing and removal. initData
 * looks up the device, shows the share entry only to its owner, and registers with PlatformModule
 * and DataModule. Removal is confirmed in a dialog, then unbindDevice is sent, and its outcome
 * arrives in onResponse. On success the device's local messages and its DeviceManager entry are
 * removed and MainActivityCM is opened; on failure the error text for the response code is shown.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.obravia.platform.api.callback.ResultCallback;
import com.obravia.platform.api.request2.ApiResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.data.DataModule;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.data.push.request.DataListener;
import com.zaldefen.ulifeplus.data.push.request.DbRequest;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.ui.setting.share.ShareActivityCM;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.views.SettingItemView;

public class NvrSettingActivity extends BaseActivity implements ResultCallback, DataListener {
    @BindView(R.id.siv_dev_info)
    SettingItemView mSivDevInfo;
    @BindView(R.id.siv_share)
    SettingItemView mSivShare;
    @BindView(R.id.siv_del_dev)
    SettingItemView mSivDelDev;
    /**
     * Protected so that NvrSettingActivityCM can pass the device id to its own share screen.
     */
    protected String deviceId;
    protected String deviceName;
    public PlatformModule deviceDataManager;
    public DataModule messageManager;
    private Device device;

    /**
     * Targets NvrSettingActivityCM, and the extra keys must match the ones handleIntent reads.
     */
    public static void launch(Context context, String devId, String devName) {
        Intent intent = new Intent(context, NvrSettingActivityCM.class);
        intent.putExtra("deviceName", devName);
        intent.putExtra("EXTRA_DEVICE_ID", devId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nvr_setting;
    }

    @Override
    protected void handleIntent(Intent intent) {
        deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
        deviceName = intent.getStringExtra("deviceName");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleRes(R.string.setting);
        device = DeviceManager.getInstance().findDevice(deviceId);
        // The share entry is visible only when the device belongs to the current user.
        mSivShare.setVisibility(device.isOwn ? View.VISIBLE : View.GONE);
        deviceDataManager = PlatformModule.getInstance();
        deviceDataManager.addCallback(this);
        messageManager = DataModule.getModule();
        if (messageManager != null) {
            messageManager.addListener(this);
        }
    }

    @OnClick({R.id.siv_dev_info, R.id.siv_share, R.id.siv_del_dev})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.siv_dev_info:
                NvrDevActivityCM.launch(this, deviceId, deviceName);
                break;
            case R.id.siv_del_dev:
                // The dialog wording comes from a fresh lookup. An owned device with cloud support
                // gets the cloud-deletion warning; every other combination gets the plain warning.
                AlertDialog.Builder ab3 = new AlertDialog.Builder(this);
                // This local hides the field of the same name. The confirm handler below reads the
                // field through NvrSettingActivity.this, not this local.
                Device device = DeviceManager.getInstance().findDevice(deviceId);
                if (device.isSuportCloud && device.isOwn) {
                    ab3.setTitle(R.string.warning_tips);
                    ab3.setMessage(R.string.sure_delete_cloud_device);
                } else {
                    ab3.setTitle(R.string.notice_care);
                    ab3.setMessage(R.string.sure_delete_device);
                }
                ab3.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The owner flag captured in initData goes with the request. The reply
                        // arrives as an unbindSmartDevice result in onResponse.
                        deviceDataManager.unbindDevice(deviceId, NvrSettingActivity.this.device.isOwn);
                    }
                });
                ab3.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                ab3.show();
                break;
            case R.id.siv_share:
                ShareActivityCM.startShareActivity(this, deviceId);
                break;
        }
    }

    /**
     * Only unbindSmartDevice results are handled. The loading indicator is hidden on success and
     * failure alike, and response code 0 is treated as success.
     */
    @Override
    public void onResponse(ApiResult result) {
        ApiResult.Command cmd = result.getCommand();
        int respCode = result.getResponseCode();
        if (cmd == ApiResult.Command.unbindSmartDevice) {
            hideLoading2();
            if (respCode == 0) {
                //清空保存本地的报警消息
                messageManager.deleteDeviceMessages(deviceId);
                // The device is looked up again by id so that the instance removed is the one
                // DeviceManager currently holds.
                Device delDevice = DeviceManager.getInstance().findDevice(deviceId);
                DeviceManager.getInstance().removeDevice(delDevice);
                Intent intent = new Intent(this, MainActivityCM.class);
                intent.putExtra("EXTRA_NEW_INTENT_TYPE", 1002);
                startActivity(intent);
            } else {
                showToast(ErrorMessages.getErrorMessage(respCode));
            }
        }
    }

    @Override
    public void onDataChanged(DbRequest dbRequest) {

    }


    /**
     * Both listeners are removed so that neither module calls into this activity after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageManager != null) {
            messageManager.removeListener(this);
        }
        deviceDataManager.removeCallback(this);

    }
}
