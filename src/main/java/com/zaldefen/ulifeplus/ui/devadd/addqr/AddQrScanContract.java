package com.zaldefen.ulifeplus.ui.devadd.addqr;

public class AddQrScanContract {

    /**
     * Implemented by AddQrScanActivity. onRetryScheduled follows a successful bind.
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

        void onRetryScheduled();

        /*
        扫描成功
         */
        void onScanSuccess();
    }
}
