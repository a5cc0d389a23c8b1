/*
 * Loads the cloud service list in two requests and pushes it to the view. loadSetMenuInfo asks
 * dataManager for the menu info of every known device. When that reply succeeds with a non-empty
 * list, onScanFailed requests the user's forced devices, whose reply fills in names and
 * capabilities before showDeviceList is called. loadCurrentService fetches one device's service,
 * which reaches the view through updateCloudSetMenu. Every reply arrives through onResponse and is
 * told apart by its command.
 */
package com.zaldefen.ulifeplus.ui.cloud.subscription;

import android.text.TextUtils;

import com.obravia.platform.api.model.ForceDevInfo;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.UserForceDevRequest;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.data.cloud.entity.DeviceCloudServiceInfo;
import com.zaldefen.ulifeplus.data.cloud.request.AllDevicesSetMenuInfoRequest;
import com.zaldefen.ulifeplus.data.cloud.request.CloudCurrentServiceRequest;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;

import ulife.zaldefen.com.loglib.AppLogger;

import java.util.List;

/**
 * 云服务列表界面业务层
 */
public class CloudStatusListPresenter extends BasePresenter<CloudStatusContract.CloudStatusView> {
    protected final String tag = "CloudStatusListPresenter";

    //点击了item的位置
    protected int clickedPosition = -1;
    /**
     * Menu info list from the first reply, kept so the forced-device reply can add names and
     * capabilities to it.
     */
    private List<DeviceCloudServiceInfo> deviceList;

    public CloudStatusListPresenter() {
    }


    /**
     * This starts the load: onScanSuccess, then a request for every known
     * device's menu info.
     */
    public void loadSetMenuInfo() {
        onScanSuccess();
        dataManager.getAllDevicesSetMenuInfo(DeviceManager.getInstance().getDevices());
    }

    @Override
    public void onResponse(ApiResult platResult) {
        AppLogger.log(tag, "OnPlatformEvent >>> platResult=" + platResult);

        if (platResult.getCommand() == ApiResult.Command.getAllDevicesSetMenuInfo) {
            hideLoading();

            // A failed or empty reply ends the chain here: no forced-device request is made, and
            // the view never receives showDeviceList.
            if (platResult.getResponseCode() == 0) {
                deviceList = ((AllDevicesSetMenuInfoRequest) platResult).getDeviceServiceInfos();
                if (deviceList != null && !deviceList.isEmpty()) {
                    onScanFailed();
                    return;
                }
            }
        } else if (platResult.getCommand() == ApiResult.Command.getUserForceDev) {
            hideLoading();

            if (platResult.getResponseCode() == 0) {
                List<ForceDevInfo> forceDevList = ((UserForceDevRequest) platResult).forceDevList;
                if (forceDevList != null && !forceDevList.isEmpty()) {
                    // Only devices with status "7" take server data. Each one gets the name and
                    // capability of the first forced device with the same ID, and unmatched
                    // devices keep their own.
                    for (DeviceCloudServiceInfo deviceCloudServiceInfo : deviceList) {
                        if (deviceCloudServiceInfo.getCloudSetMenuInfo() != null && TextUtils.equals(deviceCloudServiceInfo.getCloudSetMenuInfo().getStatus(), "7")) {
                            //设备ID对上则设置服务器上的设备名称和能力
                            for (ForceDevInfo forceDevInfo : forceDevList) {
                                if (deviceCloudServiceInfo.getDeviceId().equals(forceDevInfo.deviceId)) {
                                    deviceCloudServiceInfo.setDeviceName(forceDevInfo.deviceName);
                                    deviceCloudServiceInfo.setDevCap(forceDevInfo.devCap);
                                    break;//找到后跳出
                                }
                            }
                        }
                    }
                }
            }

            // Called whatever the response code, so a failed forced-device request still shows the
            // list, only without server names.
            view.showDeviceList(deviceList);
        } else if (platResult.getCommand() == ApiResult.Command.getCloudCurrentService) {
            CloudCurrentServiceRequest cloudCurrentServiceRequest = (CloudCurrentServiceRequest) platResult;
            // The reply is passed to the view unchanged; the view matches it to a row by device
            // ID.
            view.updateCloudSetMenu(cloudCurrentServiceRequest.getCloudSetMenuInfo());
        }
    }

    @Override
    public void onDeviceResult(String serverId, DevResult devResult) {
    }

    /**
     * Second step of the load, run from onResponse after the menu info arrives; it calls
     * onScanSuccess before requesting the forced-device list.
     */
    public void onScanFailed() {
        onScanSuccess();
        dataManager.getUserForceDev();
    }

    /**
     * Used by the list screen's onActivityResult to refresh one device; the reply comes back as
     * getCloudCurrentService.
     */
    public void loadCurrentService(String deviceId) {
        onScanSuccess();
        dataManager.checkCloudStatus(deviceId);
    }
}
