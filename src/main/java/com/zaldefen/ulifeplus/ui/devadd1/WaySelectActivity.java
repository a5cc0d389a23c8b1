/*
 * Lets the user choose how to add the device from the ways it supports. initData reveals one row
 * for each supported flag in the shared AddDeviceInfo, and a tap writes the matching addType code
 * and closes the screen. AddWayActivity reads that code when it resumes.
 */
package com.zaldefen.ulifeplus.ui.devadd1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;

public class WaySelectActivity extends BaseActivity {

    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.rl_wifi)
    RelativeLayout mRlWifi;
    @BindView(R.id.rl_qr)
    RelativeLayout mRlQr;
    @BindView(R.id.rl_ap)
    RelativeLayout mRlAp;
    @BindView(R.id.rl_net)
    RelativeLayout mRlNet;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_1_way_select;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(R.string.add_1_select_way);

        // Rows are only ever made visible here; a row whose flag is false keeps whatever
        // visibility the layout gives it.
        AddDeviceInfo info = AddDeviceInfo.getInfo();
        if (info.isSupportWIFI) mRlWifi.setVisibility(View.VISIBLE);
        if (info.isSupportQR) mRlQr.setVisibility(View.VISIBLE);
        if (info.isSupportAP) mRlAp.setVisibility(View.VISIBLE);
        if (info.isSupportLAN) mRlNet.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.rl_ap, R.id.rl_net, R.id.rl_qr, R.id.rl_wifi})
    public void onClick(View view) {

        // addType: 1 = WiFi, 2 = QR, 3 = LAN, 7 = AP
        AddDeviceInfo info = AddDeviceInfo.getInfo();
        switch (view.getId()) {
            case R.id.rl_ap:
                info.addType = 7;
                break;
            case R.id.rl_net:
                info.addType = 3;
                break;
            case R.id.rl_qr:
                info.addType = 2;
                break;
            case R.id.rl_wifi:
                info.addType = 1;
                break;
        }
        // Finishing after any tap hands control back with addType already updated.
        finish();
    }
}
