/*
 * Declares the view callbacks the scan presenter uses to show the device ID and name.
 */
package com.zaldefen.ulifeplus.ui.devadd.qrscann;

public class ScanDevInfoContract {

    interface ScanDevInfoView  {
        /*
         * 展示设备ID
         */
        void showDeviceId(String devId);

        /**
         * 展示设备名称
         */
        void showDeviceName(String devName);

    }

}
