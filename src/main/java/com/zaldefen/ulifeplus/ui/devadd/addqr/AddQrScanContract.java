package com.zaldefen.ulifeplus.ui.devadd.addqr;

public class AddQrScanContract {

    /**
     * Implemented by AddQrScanActivity. onBindSucceeded follows a successful bind.
     */
    interface View2 {
        /*
        扫描失败
         */
        void onScanFailed();

        /*
        扫描进行时
         */
        void onScanStarting();

        void onBindSucceeded();

        /*
        扫描成功
         */
        void onScanSuccess();
    }
}
