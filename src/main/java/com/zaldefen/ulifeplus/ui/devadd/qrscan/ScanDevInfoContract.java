/*
 * Declares the calls ScanDevInfoPresenter makes back into its screen; ScanDevInfoActivity
 * implements them.
 */
package com.zaldefen.ulifeplus.ui.devadd.qrscan;

public class ScanDevInfoContract {

    interface ScanDevInfoView {
        /**
         * 显示已经扫描好的设备
         * @param devUid
         * @param deviceType
         * @param addDeviceType
         */
        void showDeviceInfo(String devUid, int deviceType, int addDeviceType);

        void startAddDevice(String devUid, String deviceName, int devType);

        void showScanResult(boolean isShareIpc, String str, String str2);

        void onScanFailed();

        void onScanStarting();

        /**
         * When true, QR-mode codes must report QR Wi-Fi support to be accepted.
         */
        boolean requiresQrWifiSupport();
    }

}
