/*
 * Variant of the LAN scan screen whose failure dialog sends the user back to AddWaySelectActivity
 * from the wayn package instead.
 */
package com.zaldefen.ulifeplus.ui.devadd.addqr;

import com.zaldefen.ulifeplus.ui.devadd.wayn.AddWaySelectActivity;

public class AddQrScanActivityCM extends AddQrScanActivity {

    @Override
    public void goToWaySelect() {
        openActivityAndFinish(AddWaySelectActivity.class);
    }
}
