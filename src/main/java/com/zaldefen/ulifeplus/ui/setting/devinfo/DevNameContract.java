/*
 * Defines the one callback a presenter uses to hand a device name to its view.
 */
package com.zaldefen.ulifeplus.ui.setting.devinfo;

public class DevNameContract {

    interface NameCallback {
        void onNameSelected(String name);
    }
}
