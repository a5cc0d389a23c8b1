/*
 * Defines the callbacks the scan screen receives as scanning, connecting and binding progress.
 */
package com.zaldefen.ulifeplus.ui.devadd.addvoice;

public class AddVoiceContract {

    interface ScanView {
        void onBindResult(boolean success);

        void onScanFailed();

        void onScanStarted();

        void onConnecting();
    }
}
