/*
 * Drives the settings screen for one device. loadDevSettings checks ownership, then requests the
 * capability, parameters, night mode, cloud state and recording duration. Replies arrive later
 * through onDevResult for device commands and onResponse for platform and cloud calls, and each
 * reply pushes its outcome to the view. Every toggle setter follows the same protocol: refuse
 * while a request of that kind is unanswered, remember the requested value, and send it. The
 * matching onDevResult case then shows that value or its opposite and re-enables the setter. The
 * pending, idle and day-night fields are the state shared between requests and their replies.
 */
package com.zaldefen.ulifeplus.ui.setting;

import android.content.Intent;
import android.text.TextUtils;

import com.obravia.platform.api.model.NewerVersionInfo;
import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.QueryNewerVersionResult;
import com.obravia.platform.device.model.DeviceInfo;
import com.obravia.platform.device.model.DeviceParamInfo;
import com.obravia.platform.device.result.DevResult;
import com.obravia.platform.device.result.GetDevCapabilityResult;
import com.obravia.platform.device.result.GetDevInfoResult;
import com.obravia.platform.device.result.GetDevNightSwitchResult;
import com.obravia.platform.device.result.GetDevParamInfoResult;
import com.obravia.platform.device.result.GetDevRecordDurationResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.data.cloud.request.CloudCurrentServiceRequest;
import com.zaldefen.ulifeplus.data.cloud.request.CloudstoreServiceRequest;
import com.zaldefen.ulifeplus.data.cloud.entity.CloudSetMenuInfo;
import com.zaldefen.ulifeplus.util.DevCapConverter;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.ToastUtils;
import com.zaldefen.ulifeplus.entity.DevCap;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import ulife.zaldefen.com.loglib.AppLogger;

import java.util.List;

public class DevSettingPresenter extends BasePresenter<DevSettingContract.DevSettingView> {
    /**
     * These hold the values requested for toggles whose reply has not arrived yet. The reply
     * handler reads them to decide what to show. For example, pendingRecord true with a failing
     * reply shows recording as off.
     */
    int pendingAuto;
    boolean pendingCamSwitch;
    boolean pendingPirDetect;
    boolean pendingMicSwitch;
    boolean pendingRecord;
    boolean pendingLedSwitch;
    boolean pendingVideoMode;
    /**
     * Each idle flag starts true. It is false from the moment its setter sends a request until
     * onDevResult handles the reply of that kind. While it is false, further calls to that setter
     * are ignored, so without a reply the toggle stays locked.
     */
    boolean camSwitchIdle = true;
    boolean pirIdle = true;
    /**
     * Set by loadDevSettings. Several reply handlers pass it to showDevice, so they rely on a load
     * having run first.
     */
    Device currentDevice;
    boolean micIdle = true;
    boolean recordIdle = true;
    boolean ledIdle = true;
    boolean videoModeIdle = true;
    int pendingDayNight;
    /**
     * These are the confirmed night settings: read by getDevNightSwitch, or copied from the
     * pending values after setDevNightSwitch succeeds. Both stay 0 until such a reply arrives.
     */
    int dayNightMode = 0;
    int autoMode = 0;
    /**
     * Copied from the device on each load. A false value makes the screen read-only, and
     * deleteDevice passes the value to the unbind call.
     */
    boolean ownDevice;

    /**
     * Builds the screen. onResponse also runs it again when the device reports online, so each
     * request here can be sent more than once while the screen is open.
     */
    public void loadDevSettings() {
        // Requires the device to be present in DeviceManager, because the next line reads isOwn
        // from it directly.
        currentDevice = DeviceManager.getInstance().findDevice(this.deviceId);
        ownDevice = currentDevice.isOwn;
        if (ownDevice) {
            onScanSuccess();
            DevCap devCap = currentDevice.getDevCap();
            // A cached capability is shown at once. Otherwise the getDevCapability reply converts,
            // caches and shows it, so a later load skips the request.
            if (devCap != null) {
                view.showDevice(currentDevice, devCap);
            } else {
                this.device.getDevCapability(0);
            }

            // Its reply sets every toggle from the device's current parameters and stores the
            // camera state on the Device.
            this.device.getDevParamInfo(0);

            activity.getResources().getInteger(R.integer.user_type);

            this.device.getDevNightSwitch(0);

            // Cloud status and cloud store queries go out only for devices flagged as supporting
            // cloud. Their replies come back through onResponse.
            if (currentDevice.isSuportCloud == true) {
                PlatformModule.getInstance().checkCloudStatus(deviceId);
                PlatformModule.getInstance().getCloudstoreService(deviceId);
            }

            // Recording duration is requested only when the user_type integer resource equals 9.
            // refreshCloudEntry and the getDevInfo reply use the opposite condition.
            if (activity.getResources().getInteger(R.integer.user_type) == 9) {
                this.device.getDevRecordDuration(0);
            }
        } else {
            // Non-owners get no device requests, and the whole screen is made non-editable.
            view.showNotOwned();
            view.setEditable(false);
        }
    }

    /**
     * Handles replies to platform-level calls, chosen by command. Commands not listed here are
     * ignored.
     */
    @Override
    public void onResponse(ApiResult result) {
        ApiResult.Command cmd = result.getCommand();
        int responseCode = result.getResponseCode();
        if (cmd == ApiResult.Command.unbindSmartDevice) {  //删除设备
            hideLoading();
            // On success, the device's cached capability is cleared, the device is removed from
            // DeviceManager, and the main activity starts with EXTRA_NEW_INTENT_TYPE set to 1002.
            if (responseCode == 0) {
                deviceManager.findDevice(deviceId);

                Device device = DeviceManager.getInstance().findDevice(deviceId);
                if (device != null) {
                    device.clearDevCap();
                }
                DeviceManager.getInstance().removeDevice(device);
                AppLogger.log("DevSetting", "delete dev :" + device + ":::" + deviceId);
                Intent intent = new Intent(activity, MainActivityCM.class);
                intent.putExtra("EXTRA_NEW_INTENT_TYPE", 1002);
                activity.startActivity(intent);
            } else {
                showToast(ErrorMessages.getErrorMessage(responseCode));
            }
        } else if (cmd == ApiResult.Command.getCloudCurrentService) {//获取云服务状态
            if (responseCode == 0) {
                CloudCurrentServiceRequest request = (CloudCurrentServiceRequest) result;
                CloudSetMenuInfo info = request.getCloudSetMenuInfo();

                // Nothing is shown when info is missing or dateLife is 0 or less. Otherwise the
                // status picks the message. For example, status "1" with dateLife 30 shows 30
                // followed by the day string, and any status other than "1", "0" or "9" shows
                // nothing.
                if (info != null && info.getDateLife() > 0) {
                    String status = info.getStatus();
                    if ("1".equals(status)) {
                        view.showError(info.getDateLife() + activity.getResources().getString(R.string.day));
                    } else if ("0".equals(status)) {
                        view.showError(activity.getResources().getString(R.string.out_of_date));
                    } else if ("9".equals(status)) {
                        view.showError(activity.getResources().getString(R.string.cloud_disable));
                    }
                }
            }
        } else if (cmd == ApiResult.Command.queryNewerVersion) {//检查更新
            if (responseCode == 0) {
                QueryNewerVersionResult r = (QueryNewerVersionResult) result;
                NewerVersionInfo versionInfo = r.getVersionInfo();
                // Only replies whose deviceId matches this screen's device update the update
                // indicator.
                if (!TextUtils.equals(deviceId, versionInfo.deviceId)) {
                    return;
                }

                view.showHasUpdate(versionInfo.hasNewVersion);
            }
        } else if (ApiResult.Command.NotifyDeviceStatus == cmd) {
            // When the device is online the whole screen reloads through loadDevSettings. When it is
            // offline the device is shown with no capability and an error toast.
            Device eventDevice = DeviceManager.getInstance().findDevice(deviceId);
            // Stops when this screen's device is no longer in DeviceManager, as happens after the
            // unbind reply removes it.
            if (eventDevice == null) return;
            List<Device> mDeviceList = DeviceManager.getInstance().getDevices();
            for (Device device : mDeviceList) {
                // Acts once for each device in the list whose UID matches, so matching entries
                // each trigger a reload or an error toast.
                if (device.deviceUid == eventDevice.deviceUid) {
                    if (device.isPlatDevOnline()) {
                        loadDevSettings();
                    } else {
                        view.showDevice(currentDevice, null);
                        showToast(ErrorMessages.getErrorMessage(responseCode));
                    }
                }
            }
        } else if (ApiResult.Command.getCloudstoreService == cmd) {
            // The cloud store entry is shown only for a successful reply with at least one menu
            // entry. A null or empty list, or any nonzero response code, hides it.
            boolean visibble = false;
            if (result.getResponseCode() == 0) {
                CloudstoreServiceRequest request = (CloudstoreServiceRequest) result;
                List<CloudSetMenuInfo> menuInfos = request.getCloudSetMenuInfos();

                if (menuInfos == null || menuInfos.size() == 0) {
                    visibble = false;
                } else {
                    visibble = true;
                    for (int i = 0; i < menuInfos.size(); i++) {
                        menuInfos.get(i).getStatus();
                    }
                }
                view.showCloudStore(visibble);
            } else {
                view.showCloudStore(false);
            }
        }
    }

    /**
     * Handles replies to device commands. For each setter's reply it re-enables the setter and
     * shows the pending value, or its opposite on failure, so the toggle returns to its state
     * before the tap.
     */
    @Override
    public void onDevResult(String devUid, DevResult result) {
        DevResult.DevCmd cmd = result.getDevCmd();
        int responseCode = result.getResponseCode();
        switch (cmd) {
            case setDevSwitch: {
                hideLoading();
                if (responseCode != 0) {
                    // Failure shows the opposite of the request. A request to turn the camera on
                    // that fails leaves the switch off and toasts the text for the response code.
                    view.showCamSwitch(!pendingCamSwitch);
                    showToast(ErrorMessages.getErrorMessage(responseCode));
                } else {
                    view.showCamSwitch(pendingCamSwitch);
                    // Only the camera switch also stores its new state on the Device, as 1 for on
                    // and 0 for off.
                    Device device = DeviceManager.getInstance().findDevice(devUid);
                    device.setCamSwitchStatus(pendingCamSwitch ? 1 : 0);
                }
                // Reset after either outcome so the next tap is accepted.
                camSwitchIdle = true;
                break;
            }
            case setPirDetect:
                hideLoading();
                if (responseCode != 0) {
                    view.showPirDetect(!pendingPirDetect);
                    showToast(ErrorMessages.getErrorMessage(responseCode));
                } else {
                    view.showPirDetect(pendingPirDetect);
                }
                pirIdle = true;
                break;
            case setDevMicSwitch:
                hideLoading();
                if (responseCode != 0) {
                    view.showMicSwitch(!pendingMicSwitch);
                    showToast(ErrorMessages.getErrorMessage(responseCode));
                } else {
                    view.showMicSwitch(pendingMicSwitch);
                }
                micIdle = true;
                break;
            case setDevRecord:
                hideLoading();
                if (responseCode != 0) {
                    view.showRecord(!pendingRecord);
                    // Recording failures look up their text with getRecordErrorMessage, not the
                    // error lookup the other toggles use.
                    showToast(ErrorMessages.getRecordErrorMessage(responseCode));
                } else {
                    view.showRecord(pendingRecord);
                }
                recordIdle = true;
                break;
            case setDevLedSwitch:
                hideLoading();
                if (responseCode != 0) {
                    view.showLedSwitch(!pendingLedSwitch);
                    showToast(ErrorMessages.getErrorMessage(responseCode));
                } else {
                    view.showLedSwitch(pendingLedSwitch);
                }
                ledIdle = true;
                break;
            case setVideoMode:
                hideLoading();
                if (responseCode != 0) {
                    view.showVideoMode(!pendingVideoMode);
                    showToast(ErrorMessages.getErrorMessage(responseCode));
                } else {
                    view.showVideoMode(pendingVideoMode);
                }
                videoModeIdle = true;
                break;
            case getDevParamInfo: {
                hideLoading();
                GetDevParamInfoResult paramResult = (GetDevParamInfoResult) result;
                // One successful reply fills all six toggles, each counting as on only for the
                // value noted below. A failure shows the device with no capability and toasts the
                // error.
                if (responseCode == 0) {
                    DeviceParamInfo info = paramResult.getDevParamInfo();
                    view.showCamSwitch(info.camSwitch == 1);
                    Device device = DeviceManager.getInstance().findDevice(devUid);
                    device.setCamSwitchStatus(info.camSwitch);
                    view.showPirDetect(info.pirDetect == 1);
                    view.showMicSwitch(info.micSwitch == 1);
                    view.showRecord(info.record == 1);
                    view.showLedSwitch(info.ledSwitch == 1);
                    // Video mode counts as on only for value 3, the same value setVideoMode sends
                    // for on. Any other value, such as 0 or 1, shows off.
                    view.showVideoMode(info.videoMode == 3);
                    view.showDevParamInfo(info);
                } else {
                    view.showDevice(currentDevice, null);
                    showToast(ErrorMessages.getErrorMessage(responseCode));
                }
                break;
            }
            case getDevCapability: {
                hideLoading();
                if (responseCode == 0) {
                    // The converted capability is cached on the device, so the next
                    // loadDevSettings shows it without asking again. On failure the device is
                    // shown with no capability.
                    DevCap devCap = DevCapConverter.toDevCap(devUid, (GetDevCapabilityResult) result);
                    Device device = DeviceManager.getInstance().findDevice(deviceId);
                    if (device != null) {
                        device.saveDevCap(devCap);
                    }
                    view.showDevice(currentDevice, devCap);
                } else {
                    view.showDevice(currentDevice, null);
                }
                break;
            }
            case setDevRecordDuration:

                break;
            case getDevRecordDuration: {
                hideLoading();
                GetDevRecordDurationResult durationResult = (GetDevRecordDurationResult) result;
                int duration = durationResult.getDuration();
                // The duration from the reply goes straight to the view.
                view.showRecordDuration(duration);
                break;
            }
            case getDevInfo: {
                hideLoading();
                int userType = activity.getResources().getInteger(R.integer.user_type);
                // The newer-version check runs only when the user_type resource is not 9.
                if (responseCode == 0 && userType != 9) {
                    GetDevInfoResult infoResult = (GetDevInfoResult) result;
                    DeviceInfo info = infoResult.getDevInfo();
                    // The version must have at least four dot-separated parts. "1.2.3" gives three
                    // parts and only shows the version error toast, and parts past the fourth are
                    // not used.
                    String[] s = info.softwareVersion.split("\\.");
                    if (s != null && s.length >= 4) {
                        // The query's reply comes back through onResponse as queryNewerVersion and
                        // sets showHasUpdate.
                        dataManager.queryNewerVersionUPS(deviceId, s[0], s[1], s[3], s[2], info.hardwareVersion);
                    } else {
                        showToast(activity.getString(R.string.soft_version_error));
                    }
                }
                break;
            }
            case getDevNightSwitch: {
                GetDevNightSwitchResult nightResult = (GetDevNightSwitchResult) result;
                // On failure, the previous day-night values stay and nothing is shown.
                if (responseCode == 0) {
                    dayNightMode = nightResult.getDayNight();
                    autoMode = nightResult.getAuto();
                    view.showDayNight(dayNightMode, autoMode);
                }
                break;
            }
            case setDevNightSwitch:
                hideLoading();
                if (responseCode == 0) {
                    // Success copies the pending night values into the confirmed ones. Failure
                    // leaves both unchanged and shows an icon toast with the error text.
                    dayNightMode = pendingDayNight;
                    autoMode = pendingAuto;
                    view.showDayNight(dayNightMode, autoMode);
                    showToast(activity.getString(R.string.save_success));
                } else {
                    ToastUtils.showIconToast(activity, R.drawable.ic_set_failed, ErrorMessages.getErrorMessage(responseCode), R.dimen.w_22px);
                }
                break;

        }
    }

    /**
     * Ignored while an earlier camera-switch request is unanswered. Sends 1 for on and 0 for off,
     * and the setDevSwitch case in onDevResult applies the result.
     */
    public void setCamSwitch(boolean camSwitch) {
        if (!camSwitchIdle) return;
        camSwitchIdle = false;
        onScanSuccess();
        pendingCamSwitch = camSwitch;
        this.device.setDevSwitch(0, pendingCamSwitch ? 1 : 0);
    }

    /**
     * The reply arrives in onResponse as unbindSmartDevice. Unlike the toggles there is no idle
     * flag, so each call sends its own request.
     */
    public void deleteDevice() {
        onScanSuccess();
        dataManager.unbindDevice(deviceId, ownDevice);
    }

    /**
     * Same guarded protocol as setCamSwitch. The third argument is always 5.
     */
    public void setPirDetect(boolean pirDetect) {
        if (!pirIdle) return;
        pirIdle = false;
        onScanSuccess();
        pendingPirDetect = pirDetect;
        this.device.setPirDetect(0, pendingPirDetect ? 1 : 0, 5);
    }

    /**
     * Requests device info only when user_type is not 9. That reply starts the newer-version query
     * that drives the update indicator.
     */
    public void refreshCloudEntry() {
        if (activity.getResources().getInteger(R.integer.user_type) != 9) {
            this.device.getDevInfo(0);
        }
    }

    public void setMicSwitch(boolean micSwitch) {
        if (!micIdle) return;
        micIdle = false;
        onScanSuccess();
        pendingMicSwitch = micSwitch;
        this.device.setDevMicSwitch(0, pendingMicSwitch ? 1 : 0);
    }

    public void onRecordStateChanged(boolean record) {

    }

    /**
     * Recording has its own idle flag, so it can be toggled while a request for another setting is
     * still unanswered.
     */
    public void setRecord(boolean record) {
        if (!recordIdle) return;
        recordIdle = false;
        onScanSuccess();
        pendingRecord = record;
        this.device.setDevRecord(0, pendingRecord ? 1 : 0);
    }

    public void setLedSwitch(boolean ledSwitch) {
        if (!ledIdle) return;
        ledIdle = false;
        onScanSuccess();
        pendingLedSwitch = ledSwitch;
        this.device.setDevLedSwitch(0, pendingLedSwitch ? 1 : 0);
    }

    /**
     * Sends 3 for on and 0 for off, the mapping that the getDevParamInfo reply reads back.
     */
    public void setVideoMode(boolean videoMode) {
        if (!videoModeIdle) return;
        videoModeIdle = false;
        onScanSuccess();
        pendingVideoMode = videoMode;
        this.device.setVideoMode(0, pendingVideoMode ? 3 : 0);
    }

}
