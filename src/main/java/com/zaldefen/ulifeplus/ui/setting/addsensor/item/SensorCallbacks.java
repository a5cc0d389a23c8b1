/*
 * Holds a package-private callback that reports either a name or a cancellation.
 */
package com.zaldefen.ulifeplus.ui.setting.addsensor.item;

public class SensorCallbacks {
    interface SensorCallback {
        void onName(String name);

        void onCancel();
    }
}
