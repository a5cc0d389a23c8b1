/*
 * Declares the four screen updates the presenter drives during Wi-Fi pairing.
 */
package com.zaldefen.ulifeplus.ui.devadd.addwifi;

public class AddWifiContract {

    interface StatusView {
        void showBindResult(boolean isBindSuccess);

        void showScanFailed();

        void showScanning();

        void showConfiguring();
    }


}
