/*
 * Declares the callback the presenter uses to report a successful plug bind.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.adddev;

public interface AddWifiPlugContract {
    interface AddPlugView {
        void onStepComplete();
    }
}
