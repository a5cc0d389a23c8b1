/*
 * Introductory screen of the AP setup flow. On start it requests location and Wi-Fi state
 * permissions through PermissionUtils, and the next button opens the connect screen with the
 * device id held in AddDeviceInfo.
 */
package com.zaldefen.ulifeplus.ui.devadd.addap;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.PermissionUtils;

/**
 * AP 配网描述
 */
public class DescriptionActivity extends BaseActivity {

    @BindView(R.id.next_btn)
    Button mNextBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_description;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitleText(getString(R.string.string_fast_set));
        PermissionUtils.requestLocationPermission(this);
        PermissionUtils.requestWifiStatePermission(this);
    }

    @OnClick(R.id.next_btn)
    public void onViewClicked() {
        // This id is the one ConnectDeviceActivity compares with szDevID in each LAN search
        // result.
        ConnectDeviceActivityCM.start(this, AddDeviceInfo.getInfo().devUid);

    }


}
