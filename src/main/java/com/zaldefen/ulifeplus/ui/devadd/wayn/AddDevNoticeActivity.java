/*
 * A notice screen in the add-device flow whose next-step button reads the add type stored earlier
 * in AddDeviceInfo and opens the matching follow-up screen.
 */
package com.zaldefen.ulifeplus.ui.devadd.wayn;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.addqr.AddQrActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.addwifi.AddWifiActivityCM;

public class AddDevNoticeActivity extends BaseActivity {

    @BindView(R.id.text_title)
    TextView mTextTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_dev_notice;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Titled with the camera settings string, not an add-device title.
        mTextTitle.setText(R.string.camera_setting);
    }


    @OnClick(R.id.btn_add_dev_next_step)
    public void onClick() {
        // addType must already have been written by a selection presenter before this button is
        // pressed.
        int addType = AddDeviceInfo.getInfo().addType;
        Class activity;
        // 1 opens AddWifiActivityCM and 2 opens AddQrActivityCM. Any other value, such as 3 for
        // LAN, returns, so the button then does nothing.
        switch (addType) {
            case 1:
                activity = AddWifiActivityCM.class;
                break;
            case 2:
                activity = AddQrActivityCM.class;
                break;
            default:
                return;
        }
        openActivity(activity);
    }
}
