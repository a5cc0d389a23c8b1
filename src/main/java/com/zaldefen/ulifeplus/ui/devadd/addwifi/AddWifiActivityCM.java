/*
 * Pairing screen variant whose return button opens AddWaySelectActivity from the wayn package.
 */
package com.zaldefen.ulifeplus.ui.devadd.addwifi;

import com.zaldefen.ulifeplus.ui.devadd.wayn.AddWaySelectActivity;

public class AddWifiActivityCM extends AddWifiActivity{

    @Override
    public void openAddWaySelect()
    {
        openActivityAndFinish(AddWaySelectActivity.class);
    }

}
