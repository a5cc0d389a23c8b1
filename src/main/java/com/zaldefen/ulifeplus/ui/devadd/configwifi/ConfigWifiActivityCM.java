/*
 * The same Wi-Fi screen, but values 1 or 2 open AddDevNoticeActivityCM instead of
 * ScanDevInfoActivityCM.
 */
package com.zaldefen.ulifeplus.ui.devadd.configwifi;

import com.zaldefen.ulifeplus.ui.devadd.wayn.AddDevNoticeActivityCM;

public class ConfigWifiActivityCM extends ConfigWifiActivity {

    @Override
    public void onNetTypeChanged(int netType) {
        if (1 == netType
                || 2 == netType) {
            openActivity(AddDevNoticeActivityCM.class);
        }
    }
}
