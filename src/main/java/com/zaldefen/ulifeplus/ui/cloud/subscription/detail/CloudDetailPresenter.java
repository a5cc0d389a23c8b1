/*
 * Drives a cloud-service detail screen. parseIntent must run first: it picks this device's service
 * entry, cuts the passed list down to transfer candidates, and decides whether the device was
 * removed and whether it is multi-split. loadCloudService then requests set menus, and every reply
 * arrives in onResponse, which shows the menus, fetches sub-device records for a removed
 * multi-split device, finishes the screen after a transfer, or marks the service paid. A transfer
 * takes two steps: transferService deletes the source device's push messages, then onDataResult
 * sends the server transfer to the stored transferDeviceId. The two dialog builders read the lists
 * that parseIntent and onResponse fill.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.obravia.platform.api.model.SubDevInfo;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.SubDevListRecordRequest;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.data.cloud.entity.DeviceCloudServiceInfo;
import com.zaldefen.ulifeplus.data.cloud.request.CloudstoreServiceRequest;
import com.zaldefen.ulifeplus.data.cloud.request.QueryOrderRequest;
import com.zaldefen.ulifeplus.data.push.request.DbRequest;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.cloud.play.CloudPlayActivityCM;
import com.zaldefen.ulifeplus.util.DialogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ulife.zaldefen.com.loglib.AppLogger;

public class CloudDetailPresenter extends BasePresenter<CloudDetailContract.CloudDetailView> {
    private static final String TAG = "CloudDetailPresenter";
    /**
     * After parseIntent this holds only the transfer candidates, and showTransferDialog indexes it
     * directly by the clicked row.
     */
    private List<DeviceCloudServiceInfo> serviceInfoList;
    protected String title;
    /**
     * Filled either from the local device record in parseIntent or from the server record in
     * onResponse; otherwise it stays null, and showSubDeviceDialog needs it set.
     */
    protected List<SubDevInfo> subDevices;
    protected DeviceCloudServiceInfo cloudServiceInfo;
    /**
     * Set by transferService and read twice later, when the push-message deletion completes and
     * when the transfer succeeds, so it carries the target across both asynchronous steps.
     */
    private String transferDeviceId;
    /**
     * Set once a queried order reports status "1" or a free payment succeeds; nothing here resets
     * it.
     */
    protected boolean paid = false;
    protected boolean multiSplit = false;
    /**
     * Filled only for a removed device, and passed on when one of its sub-devices is played.
     */
    private String devCap;
    //云服务被移除
    private boolean removed = false;

    /**
     * Calls onScanSuccess, then asks the data manager for this device's cloud set menus; the reply
     * comes back through onResponse under the getCloudstoreService command.
     */
    public void loadCloudService() {
        onScanSuccess();
        dataManager.getCloudstoreService(deviceId);
    }

    /**
     * Must run before the other methods, because it sets deviceId, cloudServiceInfo and title and
     * decides removed and multiSplit. The list must contain an entry for deviceId, since
     * cloudServiceInfo is read right after the loop. Example: for the list [A (this device), B
     * (status "7"), C (no set menu)], cloudServiceInfo becomes A and the list ends as [C].
     */
    public void parseIntent(Intent intent) {
        deviceId = intent.getStringExtra("EXTRA_CLOUD_DEVICE_ID");
        serviceInfoList = intent.getParcelableArrayListExtra("EXTRA_DEVICE_CLOUD_SERVICE_INFO_LIST");
        // After this loop, serviceInfoList holds only other devices whose set menu is absent or
        // not in status "7"; these are the transfer targets. The entry for deviceId becomes
        // cloudServiceInfo and is removed as well.
        Iterator<DeviceCloudServiceInfo> iterator = serviceInfoList.iterator();
        while (iterator.hasNext()) {
            DeviceCloudServiceInfo info = iterator.next();
            if (TextUtils.equals(deviceId, info.getDeviceId()))
                cloudServiceInfo = info;
            else if (info.getCloudSetMenuInfo() == null || !TextUtils.equals(info.getCloudSetMenuInfo().getStatus(), "7"))
                continue;
            iterator.remove();
        }
        title = cloudServiceInfo.getDeviceName();

        // A status of "7" on this device's own set menu marks it removed. The title then gets a
        // suffix, or a fallback name when it is empty, and the multi-split flag comes from the
        // stored capability string instead of the local device record.
        if (cloudServiceInfo.getCloudSetMenuInfo() != null
                && TextUtils.equals(cloudServiceInfo.getCloudSetMenuInfo().getStatus(), "7")) {
            removed = true;
            title = TextUtils.isEmpty(title) ? activity.getString(R.string.old_device)
                    : title + activity.getString(R.string.dev_has_removed);
            // Example: devCap "0001" gives charAt(3) == '1', so multiSplit is true; a
            // three-character string such as "001" leaves multiSplit false.
            devCap = cloudServiceInfo.getDevCap();
            // the fourth capability flag marks a multi-split device
            if (!TextUtils.isEmpty(devCap) && devCap.length() >= 4)
                multiSplit = devCap.charAt(3) == '1';
        } else {
            // When the device is not found, multiSplit stays false, and the short-circuit on the
            // next condition then keeps the null device from being read.
            Device device = DeviceManager.getInstance().findDevice(deviceId);
            if (device != null) multiSplit = device.isMultiSplit;
            // Local sub-devices are copied into SubDevInfo, with isOnline mapped to 1 or 0, so the
            // sub-device dialog handles both the local and the server source as one type.
            if (multiSplit && device.subDeviceListIsNotEmpty()) {
                subDevices = new ArrayList<>();
                SubDevInfo subDevInfo;
                for (Device.SubDevice subDev : device.subDevList) {
                    subDevInfo = new SubDevInfo();
                    subDevInfo.subDevName = subDev.subDevName;
                    subDevInfo.chnNum = subDev.chnNum;
                    subDevInfo.deviceId = subDev.devId;
                    subDevInfo.subId = subDev.subId;
                    subDevInfo.onlineStatus = subDev.isOnline ? 1 : 0;
                    subDevices.add(subDevInfo);
                }
            }
        }

        AppLogger.log(TAG, "parseIntent >>> mTitle=" + this.title);
        AppLogger.log(TAG, "parseIntent >>> mSubDevCap=" + devCap);
        AppLogger.log(TAG, "parseIntent >>> isMultiSplit=" + multiSplit);
    }

    @Override
    public void onResponse(ApiResult apiResult) {
        AppLogger.log(TAG, "OnPlatformEvent >>> platResult=" + apiResult);
        if (apiResult.getCommand() == ApiResult.Command.getCloudstoreService) {
            hideLoading();
            if (apiResult.getResponseCode() == 0) {
                CloudstoreServiceRequest info = (CloudstoreServiceRequest) apiResult;
                view.showCloudSetMenus(info.getCloudSetMenuInfos());
            }
            // A removed device never gets a local sub-device list in parseIntent, so for a removed
            // multi-split device the sub-devices are fetched from the server record after the
            // menus reply, whatever that reply's code.
            if (multiSplit && removed) onScanFailed();
            return;
        } else if (apiResult.getCommand() == ApiResult.Command.getSubDevListRecord) {
            hideLoading();
            SubDevListRecordRequest request = (SubDevListRecordRequest) apiResult;
            // An empty or missing record leaves any earlier subDevices untouched.
            if (request.subDevList == null || request.subDevList.isEmpty()) return;
            subDevices = new ArrayList<>();
            subDevices.addAll(request.subDevList);
            return;
        } else if (apiResult.getCommand() == ApiResult.Command.transferCloudService) {
            hideLoading();
            if (apiResult.getResponseCode() == 0) {
                Intent intent = new Intent();
                intent.putExtra("EXTRA_CLOUD_DEVICE_ID", transferDeviceId);
                // Result code 1, together with the target id, tells the caller the service moved
                // to that device.
                activity.setResult(1, intent);
                activity.finish();
            } else {
                showToast(activity.getString(R.string.set_failed));
            }
            return;
        } else if (apiResult.getCommand() == ApiResult.Command.queryOrder) {
            QueryOrderRequest request = (QueryOrderRequest) apiResult;
            boolean fh = apiResult.getResponseCode() == 0;
            if (!fh || !TextUtils.equals("1", request.status)) return;
        } else if (apiResult.getCommand() == ApiResult.Command.paymentFree) {
            boolean fh = apiResult.getResponseCode() == 0;
            if (!fh) return;
        } else return;
        // the order was paid or the free payment succeeded
        activity.setResult(2);
        // The screen stays open after result code 2; only the flag records the payment.
        paid = true;
    }

    @Override
    public void onDataResult(DbRequest result) {
        super.onDataResult(result);
        AppLogger.log(TAG, "onDataEvent >>> dataResult.getCmd()=" + result.getOperation());
        switch (result.getOperation()) {
            case deleteDevicePushMsg:
                // push messages are deleted, now transfer the cloud service
                dataManager.transferCloudService(deviceId, transferDeviceId);
                break;
        }
    }

    @Override
    public void onDeviceResult(String deviceId, DevResult result) {

    }

    /**
     * The parameter is the target and shadows the field; this.deviceId is the source whose push
     * messages are deleted first. The target must be stored before the deletion completes, because
     * onDataResult reads it then.
     */
    public void transferService(String deviceId) {
        onScanSuccess();
        transferDeviceId = deviceId;
        deviceManager.deleteDevicePushMsg(this.deviceId);
    }

    /**
     * Calls onScanSuccess and requests this device's sub-device record; onResponse stores the
     * reply in subDevices.
     */
    public void onScanFailed() {
        onScanSuccess();
        dataManager.getSubDevListRecord(deviceId);
    }

    /**
     * Shows a toast and returns null when there is no transfer target, so callers must check the
     * result before showing it. Row positions follow serviceInfoList order, and choosing a row
     * opens a confirm dialog whose yes button calls transferService with that device's id.
     */
    public AlertDialog showTransferDialog() {
        List<String> deviceList = new ArrayList<>();
        for (DeviceCloudServiceInfo info : serviceInfoList)
            deviceList.add(info.getDeviceName());

        if (deviceList.isEmpty()) {
            showToast(activity.getString(R.string.nothing_to_choose));
            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.rebinding_cloud_service_notice));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                R.layout.item_select_transfer_service_device_list, R.id.tv_device_name, deviceList);

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final DeviceCloudServiceInfo selected = serviceInfoList.get(which);
                DialogUtils.showDialog(activity,
                        activity.getString(R.string.confirm_choose_device_notice) + selected.getDeviceName(),
                        activity.getString(R.string.transfer_cloud_service_notice),
                        true, activity.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dlg, int id) {
                                dlg.dismiss();
                            }
                        }, null, null, activity.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dlg, int id) {
                                transferService(selected.getDeviceId());
                            }
                        });
            }
        });

        return builder.create();
    }

    /**
     * Lists subDevices by name. A click starts playback as a removed device's sub-device, with its
     * sub-id and the stored capability string, or otherwise plays the chosen channel with fixed
     * arguments.
     */
    public AlertDialog showSubDeviceDialog() {
        List<String> nameList = new ArrayList<>();
        for (SubDevInfo item : subDevices) nameList.add(item.subDevName);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.choose_sub_device));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity,
                R.layout.item_select_transfer_service_device_list,
                R.id.tv_device_name, nameList);

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                final SubDevInfo selected = subDevices.get(position);
                if (removed) CloudPlayActivityCM.startSubDevice(activity, selected.deviceId, selected.subId, selected.subDevName, devCap);
                else CloudPlayActivityCM.startPlay(activity, selected.deviceId, selected.chnNum, 2, 0, false, true, -1L);
            }
        });

        return builder.create();
    }
}
