/*
 * Declares the single callback DevRenamePresenter uses to hand a loaded name to its view.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.setting.rename;

public class DevRenameContract {
    interface RenameView {
        void showDeviceName(String name);
    }
}
