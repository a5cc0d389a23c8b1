/*
 * Opens ShareActivityNew for the share entry instead of the base class's share screen; every other
 * click falls through to the base handler.
 */
package com.zaldefen.ulifeplus.ui.nvr;

import android.view.View;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.setting.share.ShareActivityNew;

public class NvrSettingActivityCM extends NvrSettingActivity {
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.siv_share:
                ShareActivityNew.startShareNewActivity(this, deviceId);
                break;
            default:
                super.onViewClicked(view);
                break;
        }
    }
}
