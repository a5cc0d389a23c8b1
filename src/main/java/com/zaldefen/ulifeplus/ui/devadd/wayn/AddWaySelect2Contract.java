/*
 * Lets the presenter show or hide each add-method row on the selection screen, with one setter per
 * method.
 */
package com.zaldefen.ulifeplus.ui.devadd.wayn;

public class AddWaySelect2Contract {

    interface View2 {
        void setQrScanVisible(boolean visible);

        void setWifiSmartVisible(boolean visible);

        void setLanVisible(boolean visible);

        void setVoiceVisible(boolean visible);

        void setApVisible(boolean visible);
    }
}
