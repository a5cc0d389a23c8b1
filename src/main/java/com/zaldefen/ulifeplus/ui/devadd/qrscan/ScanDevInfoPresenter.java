/*
 * Screens a scanned QR string and drives the add-device flow for the add type held in the shared
 * AddDeviceInfo record. checkScannedCode parses the code, records UID and Wi-Fi module, and hands
 * it to one type check; an accepted code goes to showDeviceInfo, which for types 1 to 3 asks the
 * server for bind status and for type 4 shows the device directly. onResponse turns bind status
 * into showDeviceInfo on the view or a toast, and the type 4 bind result into leaving for the main
 * screen or a retry.
 */
package com.zaldefen.ulifeplus.ui.devadd.qrscan;

import android.app.Activity;
import android.goscam.qrcode.QRCodec;
import android.text.TextUtils;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.CheckDeviceBindStatusResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.util.ErrorMessages;

import ulife.zaldefen.com.loglib.AppLogger;

public class ScanDevInfoPresenter extends BasePresenter<ScanDevInfoContract.ScanDevInfoView> {
    /**
     * Set together by showDeviceInfo and read back in onResponse when the server answers.
     */
    private String devUid;
    private int deviceType;

    private int addType;

    @Override
    public void onDeviceResult(String devUid, DevResult result) {
    }

    @Override
    public void onResponse(ApiResult result) {
        ApiResult.Command command = result.getCommand();
        switch (command) {
            case checkDevcieBindStatus:
                String desc;
                hideLoading();
                CheckDeviceBindStatusResult checkDeviceBindStatusRequest = (CheckDeviceBindStatusResult) result;
                // With response code 0, status 0 shows the device; 1 or 2, and 3, each toast an
                // already-bound message; any other status returns silently. A non-zero code toasts
                // its error message.
                if (result.getResponseCode() == 0) {
                    int bindStatus = checkDeviceBindStatusRequest.getBindStatus().status;
                    switch (bindStatus) {
                        case 0:
                            view.showDeviceInfo(devUid, deviceType, addType);
                            return;
                        case 1:
                        case 2:
                            desc = activity.getString(R.string.dev_already_bind_yourself);
                            break;
                        case 3:
                            desc = activity.getString(R.string.dev_already_bind);
                            break;
                        default:
                            return;
                    }
                } else {
                    desc = ErrorMessages.getErrorMessage(result.getResponseCode());
                }

                showToast(desc);
                break;

            case bindSmartDevice:
                // Other add types return before hideLoading is called.
                if (addType != 4) {
                    return;
                }
                hideLoading();
                if (result.getResponseCode() == 0) {
                    showToast(activity.getString(R.string.bind_dev_success));
                    view.onScanStarting();
                } else {
                    showToast(ErrorMessages.getErrorMessage(result.getResponseCode()));
                    view.onScanFailed();
                }
                break;
        }
    }

    /**
     * 显示已经扫描好的设備
     *
     * @param devUid
     * @param deviceType
     * @param addDeviceType
     */
    private void showDeviceInfo(String devUid, int deviceType, int addDeviceType) {
        this.devUid = devUid;
        this.deviceType = deviceType;
        this.addType = addDeviceType;
        //IPC后台分享界面，显示已经扫描好的设备
        if (4 != addDeviceType) {
            onScanSuccess();
            dataManager.checkDeviceBindStatus(devUid);
            return;
        }
        view.showDeviceInfo(devUid, deviceType, addDeviceType);
    }

    /**
     * If the parsed device ID differs from the scanned text, the code must be a factory-production
     * one with smart Wi-Fi; if they match, no capability is checked.
     */
    private boolean checkSmartWifiCode(QRCodec qrCodec, String str, int i) {
        if (!TextUtils.equals(qrCodec.szDevID, str)) {
            if (!qrCodec.isFactoryProduction()) {
                showQrError();
                return false;
            } else if (!qrCodec.hasSmartWifi()) {
                showQrError();
                return false;
            }
        }
        showDeviceInfo(qrCodec.szDevID, qrCodec.c_device_type, i);
        return true;
    }

    /**
     * Suggests the next default name from devices named Camera or Camera plus a number: with
     * Camera, Camera2 and Camera7 the highest index is 7, giving Camera8; Camera alone counts as
     * 0, giving Camera1; none gives Camera. Suffixes that do not parse, as in CameraX, are
     * skipped.
     */
    private String onScanFailed() {
        Integer maxIndex = null;
        for (Device device : DeviceManager.getInstance().getDevices()) {
            String devName = device.deviceName;
            if (!TextUtils.isEmpty(devName) && devName.startsWith("Camera")) {
                String index = "Camera".equals(devName) ? "0" : devName.substring("Camera".length());
                try {
                    Integer intValue = Integer.parseInt(index);
                    if (maxIndex == null || intValue > maxIndex) {
                        maxIndex = intValue;
                    }
                } catch (Exception e) {
                }
            }
        }
        if (maxIndex == null) {
            return "Camera";
        }
        return "Camera" + (maxIndex + 1);
    }

    /**
     * Here a match between ID and scanned text requires factory production; otherwise the code
     * passes if it has QR Wi-Fi support or the view does not need it, yet IPC sharing codes are
     * still refused.
     */
    private boolean checkScanQrCode(QRCodec qrCodec, String str, int i) {
        if (TextUtils.equals(qrCodec.szDevID, str) && !qrCodec.isFactoryProduction()) {
            showQrError();
            return false;
        } else if (qrCodec.hasScanQrConWifi() || !view.requiresQrWifiSupport()) {
            if (qrCodec.isIPCSharing()) {
                showQrError();
                return false;
            }
            showDeviceInfo(qrCodec.szDevID, qrCodec.c_device_type, i);
            return true;
        } else {
            showToast(activity.getString(R.string.dev_not_support_qr));
            return false;
        }
    }

    private void showQrError() {
        String add_dev_qr_error = activity.getString(R.string.add_dev_qr_error);
        showToast(add_dev_qr_error);
    }

    /**
     * Same rule as checkSmartWifiCode with an Ethernet slot in place of smart Wi-Fi.
     */
    private boolean checkEthernetCode(QRCodec qrCodec, String str, int i) {
        if (!TextUtils.equals(qrCodec.szDevID, str)) {
            if (!qrCodec.isFactoryProduction()) {
                showQrError();
                return false;
            } else if (!qrCodec.hasEthernetSlot()) {
                showQrError();
                return false;
            }
        }
        showDeviceInfo(qrCodec.szDevID, qrCodec.c_device_type, i);
        return true;
    }

    /**
     * Accepts any IPC sharing code; the scanned text is not compared.
     */
    private boolean checkIpcSharingCode(QRCodec qrCodec, String str, int i) {
        if (qrCodec.isIPCSharing()) {
            showDeviceInfo(qrCodec.szDevID, qrCodec.c_device_type, i);
            return true;
        }
        showQrError();
        return false;
    }

    /**
     * 初始化扫描提示界面
     */
    public void initScanHint() {
        // Type 4 hides the name row and next button with an empty name; types 1 to 3 show a hint,
        // the LAN one for 3, with a suggested name; other types change nothing.
        int i = AddDeviceInfo.getInfo().addType;
        if (4 == i) {
            view.showScanResult(true, null, "");
        } else if (1 == i || 2 == i || 3 == i) {
            ScanDevInfoContract.ScanDevInfoView abstractContract = view;
            Activity activity1 = activity;
            int i2 = R.string.add_dev_qr_scan_ti_shi;
            if (3 == i) {
                i2 = R.string.add_dev_lan_ti_shi;
            }
            abstractContract.showScanResult(false, activity1.getString(i2), onScanFailed());
        }
    }

    public void startAddDevice(String devUid, String deviceName, int devType) {
        if (TextUtils.isEmpty(devUid)) {
            showToast(activity.getString(R.string.device_uid_empty));
            return;
        }

        int addDeviceType = AddDeviceInfo.getInfo().addType;

        // A blank name passes only for add type 4.
        if (TextUtils.isEmpty(deviceName) && addDeviceType != 4) {
            showToast(activity.getString(R.string.device_name_empty));
            return;
        }

        //设备UID
        AddDeviceInfo.getInfo().devUid = devUid;
        //设备名称
        AddDeviceInfo.getInfo().devName = deviceName + "";

        // Maps the device type onto AddDeviceInfo.devType: 200 gives 2, 180 gives 4, 300 gives 3,
        // anything else, including 0 before a scan, gives 1.
        if (devType == 200) {
            AddDeviceInfo.getInfo().devType = 2;
        } else if (devType == 180) {
            AddDeviceInfo.getInfo().devType = 4;
        } else if (devType == 300) {
            AddDeviceInfo.getInfo().devType = 3;
        } else {
            AddDeviceInfo.getInfo().devType = 1;
        }
        // Passes the add type, not devType, so the view picks the next screen by add type.
        view.startAddDevice(devUid, deviceName, AddDeviceInfo.getInfo().addType);
    }

    /**
     * 检查扫码结果
     *
     * @param str
     * @return
     */
    public boolean checkScannedCode(String str) {
        QRCodec qrCodec = QRCodec.newRecognizedQRC(str);
        AppLogger.log("check_code", "qrCodec=" + qrCodec);
        // A code must parse and carry a device ID of exactly 28 characters.
        if (qrCodec == null || TextUtils.isEmpty(qrCodec.szDevID) || qrCodec.szDevID.length() != 28) {
            showQrError();
            return false;
        }
        // The language test uses endsWith, so zh matches. An ID starting with A is refused on a
        // Chinese-language device when server_type is 101, and one starting with Z on any other
        // language when server_type is 102.
        boolean isZhLanguage = activity.getResources().getConfiguration().locale.getLanguage().endsWith("zh");
        String dataString;
        boolean isEnRegionDevice = qrCodec.szDevID.startsWith("A");
        if (isEnRegionDevice && isZhLanguage && activity.getResources().getInteger(R.integer.server_type) == 101) {
            dataString = activity.getString(R.string.dev_not_support_en_app);
            showToast(dataString);
            return false;
        }
        isEnRegionDevice = qrCodec.szDevID.startsWith("Z");
        if (isEnRegionDevice && !isZhLanguage && activity.getResources().getInteger(R.integer.server_type) == 102) {
            dataString = activity.getString(R.string.dev_not_support_cn_app);
            showToast(dataString);
            return false;
        }
        // Written before the type check, so they stay in AddDeviceInfo even when that check
        // refuses the code.
        AddDeviceInfo.getInfo().devUid = qrCodec.szDevID;
        AddDeviceInfo.getInfo().smartWifiModule = qrCodec.getSmartWifiModule();
        int addType = AddDeviceInfo.getInfo().addType;
        switch (addType) {
            case 1:
                return checkSmartWifiCode(qrCodec, str, addType);
            case 2:
                return checkScanQrCode(qrCodec, str, addType);
            case 3:
                return checkEthernetCode(qrCodec, str, addType);
            case 4:
                boolean check = checkIpcSharingCode(qrCodec, str, addType);
                if (!check) {
                    return check;
                }
                // An accepted type 4 code is bound at once with an empty name and type 1; the
                // reply arrives in onResponse under bindSmartDevice.
                onScanSuccess();
                dataManager.bindSmartDevice(qrCodec.szDevID, false, "", 1);
                return check;
            default:
                return false;
        }
    }
}
