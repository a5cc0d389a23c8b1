/*
 * Declares the callbacks OnOffPresenter uses to push pin state and countdown results to
 * OnOffActivity.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.onoff;

import com.obravia.platform.device.model.SwitchState;

public class OnOffContract {
    interface OnOffView {
        void refreshState();

        void showSwitchState(int pinPort, SwitchState switchState);

        void showCountdown(int port, int time);
    }
}
