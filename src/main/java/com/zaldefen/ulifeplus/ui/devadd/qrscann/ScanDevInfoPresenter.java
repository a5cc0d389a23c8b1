/*
 * Drives the scan screen. It checks a scanned code, then either shows the device ID directly, asks
 * the server for the device's bind status, or, for a shared device, sends a bind request at once.
 * Server answers arrive in onResponse, which shows the ID, records the unbind state or shows an
 * error; after a successful bind it opens the main screen. State is kept in the shared
 * AddDeviceInfo object, which initDevice resets and the other methods read and update.
 */
package com.zaldefen.ulifeplus.ui.devadd.qrscann;

import android.content.Intent;
import android.os.Handler;

import com.obravia.platform.api.model.DeviceBindStatus;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.CheckDeviceBindStatusResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.devadd.addap.AddDevActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.wayn.AddWaySelectActivity;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.ErrorMessages;

public class ScanDevInfoPresenter extends BasePresenter<ScanDevInfoContract.ScanDevInfoView> {

    public void initDevice() {
        AddDeviceInfo.release();
        // Shows a freshly generated name, which the user can then edit on the name screen.
        view.showDeviceName(AppUtils.generateNewDeviceName());
    }


    @Override
    public void onResponse(ApiResult response) {
        ApiResult.Command command = response.getCommand();

        int resultStatusCode = response.getResponseCode();
        switch (command) {
            case checkDevcieBindStatus:
                hideLoading();
                // When the device supports AP add and hardware unbind, the ID is shown whatever
                // the result; a successful reply only records whether the device is currently
                // unbound, meaning status 0.
                CheckDeviceBindStatusResult res1 = ((CheckDeviceBindStatusResult) response);
                // 支持AP添加并且是硬件唯一性解绑的设备
                if (AddDeviceInfo.getInfo().isSupportAP && AddDeviceInfo.getInfo().isSupportHardUnbind) {
                    // 更新设备的解绑状态
                    if (resultStatusCode == 0) {
                        DeviceBindStatus bindStatusRes = res1.getBindStatus();
                        AddDeviceInfo.getInfo().isUnbind = (bindStatusRes.status == 0);
                    }
                    // 都需要显示设备ID
                    view.showDeviceId(AddDeviceInfo.getInfo().devUid);
                    return;
                }
                String errorTip;
                if (resultStatusCode == 0) {
                    DeviceBindStatus bindStatusRes = res1.getBindStatus();
                    // Status 0 shows the ID so the user can continue. 1 and 2 toast that the
                    // device is bound to this account, and 3 that another account has it. Any
                    // other status returns with no toast and no ID shown.
                    switch (bindStatusRes.status) {
                        case 0:         // 未绑定-可以继续添加
                            view.showDeviceId(AddDeviceInfo.getInfo().devUid);
                            return;
                        case 1:
                        case 2:         // 已经绑定到自己的账户
                            errorTip = activity.getString(R.string.dev_already_bind_yourself);
                            break;
                        case 3:         // 已被其他账户绑定
                            errorTip = activity.getString(R.string.dev_already_bind);
                            break;
                        default:
                            return;
                    }
                } else {
                    // A failed request shows the message mapped from the response code.
                    errorTip = ErrorMessages.getErrorMessage(response.getResponseCode());
                }
                showToast(errorTip);
                break;
            case bindSmartDevice:
                // Bind replies are ignored unless this is a shared add.
                if (!AddDeviceInfo.getInfo().isShareAdd) {
                    return;
                }
                hideLoading();
                if (resultStatusCode == 0) {
                    showToast(activity.getString(R.string.bind_dev_success));
                    // After a one-second delay, opens the main screen with extra 1001 and closes
                    // this screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(activity, MainActivityCM.class);
                            intent.putExtra("EXTRA_NEW_INTENT_TYPE", 1001);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }, 1000);

                } else {
                    showToast(ErrorMessages.getErrorMessage(response.getResponseCode()));
                    // A failed bind also closes this screen after showing the error.
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDeviceResult(String deviceId, DevResult cmdResult) {
    }

    /**
     * 提交设备ID
     * @return 是否校验设备ID成功
     */
    public boolean submitDeviceId(String devId) {
        // A result of 0 means the code passed; any other value is a string resource ID used for
        // the error message.
        int res = AppUtils.checkQrCode(devId);
        String errorMsg = "";
        if (res != 0) {
            errorMsg = activity.getString(res);
            // Clearing the ID also disables the next button.
            view.showDeviceId(null);
        } else {
            // For a shared add the bind request goes out right away, and the ID is shown before
            // the reply arrives.
            if (AddDeviceInfo.getInfo().isShareAdd) {
                showLoading();
                dataManager.bindSmartDevice(AddDeviceInfo.getInfo().devUid, false, "", AddDeviceInfo.getInfo().devType);
                view.showDeviceId(AddDeviceInfo.getInfo().devUid);
                return true;
            } else if (AddDeviceInfo.getInfo().isSupportWIFI || AddDeviceInfo.getInfo().isSupportQR ||                 // 添加设备的方式支持wifi 配置,二维码配置,局域网配置,AP配置,分享添加,语音配置
                    AddDeviceInfo.getInfo().isSupportLAN || AddDeviceInfo.getInfo().isSupportAP || AddDeviceInfo.getInfo().isShareAdd
                    || AddDeviceInfo.getInfo().isSupportVOICE) {
                //硬件唯一性解绑的设备如果不支持AP添加,那么不需要查询绑定状态,直接显示设备ID
                //否则先查询设备的绑定状态
                AddDeviceInfo addDeviceInfo = AddDeviceInfo.getInfo();
                // Example: hardware unbind without AP shows the ID at once. Hardware unbind with
                // AP, or no hardware unbind at all, waits for the bind-status reply handled in
                // onResponse.
                if (addDeviceInfo.isSupportHardUnbind && !AddDeviceInfo.getInfo().isSupportAP) {
                    view.showDeviceId(AddDeviceInfo.getInfo().devUid);
                    return true;
                } else {
                    showLoading();
                    dataManager.checkDeviceBindStatus(AddDeviceInfo.getInfo().devUid);
                    return true;
                }
            } else {
                // With no supported add method the code is rejected with a generic QR error.
                view.showDeviceId(null);
                errorMsg = activity.getString(R.string.add_dev_qr_error);
            }
        }
        showToast(errorMsg);
        return false;
    }

    /**
     * 保存设备名称 ,并且进行下一步操作
     *
     * @param devName
     */
    public void saveDeviceName(String devName) {
        // 更新设备名称
        AddDeviceInfo.getInfo().devName = devName;
        // A shared device is bound here directly; the reply is handled in onResponse under
        // bindSmartDevice.
        if (AddDeviceInfo.getInfo().isShareAdd) {
            showLoading();
            dataManager.bindSmartDevice(AddDeviceInfo.getInfo().devUid, false, "", AddDeviceInfo.getInfo().devType);
            return;
        }

        // AP-capable devices of type 3 or 4 go straight to the AP add screen; every other device
        // chooses an add method first.
        if (AddDeviceInfo.getInfo().isSupportAP && (AddDeviceInfo.getInfo().devType == 4 || AddDeviceInfo.getInfo().devType == 3)) {
            openActivity(AddDevActivityCM.class);
        } else {
            openActivity(AddWaySelectActivity.class);
        }
    }
}
