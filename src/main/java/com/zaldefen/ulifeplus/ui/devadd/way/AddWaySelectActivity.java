/*
 * Shows four ways to add a device and turns a button press into an integer add type: share 4, LAN
 * 3, smart Wi-Fi 1, QR scan 2. The presenter stores that type in the shared AddDeviceInfo and
 * calls back onAddTypeSelected, which picks the next screen. Types 1 and 2 lead to
 * ConfigWifiActivityCM and every other type to ScanDevInfoActivityCM. The back arrow closes the
 * screen without touching the stored add info.
 */
package com.zaldefen.ulifeplus.ui.devadd.way;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.configwifi.ConfigWifiActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.qrscan.ScanDevInfoActivityCM;

/**
 * Takes part in a round trip: clicks go out to AddWaySelectPresenter, and the chosen type comes
 * back through the View2 callback.
 */
public class AddWaySelectActivity extends BaseActivity<AddWaySelectPresenter> implements AddWaySelectContract.View2 {
    @BindView(R.id.ll_add_by_share)
    LinearLayout llAddByShare;
    @BindView(R.id.ll_add_by_lan)
    LinearLayout llAddByLan;
    @BindView(R.id.ll_add_by_wifi)
    LinearLayout llAddByWifi;
    @BindView(R.id.ll_add_by_qr)
    LinearLayout llAddByQr;
    @BindView(R.id.btn_add_dev_share)
    Button mBtnAddDevShare;
    @BindView(R.id.btn_add_dev_lan)
    Button mBtnAddDevLan;
    @BindView(R.id.btn_add_dev_wifi_smart)
    Button mBtnAddDevWifiSmart;
    @BindView(R.id.btn_add_dev_qr_scan)
    Button mBtnAddDevQrScan;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_way_select;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Sets up the shared toolbar: back arrow, "add device" title, and the right-hand image
        // hidden because this screen has no action there.
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mTextTitle.setText(R.string.add_dev_);
        mRightImg.setVisibility(View.GONE);
    }

    /**
     * Runs only after the presenter has written the type into AddDeviceInfo, so the next screen
     * can read it. For example, the LAN button gives 3, which falls to default and opens
     * ScanDevInfoActivityCM.
     */
    @Override
    public void onAddTypeSelected(int type) {
        switch (type) {
            case 1:
            case 2:
                openActivity(ConfigWifiActivityCM.class);
                break;
            default:
                openActivity(ScanDevInfoActivityCM.class);
                break;
        }
    }

    @OnClick({R.id.back_img, R.id.btn_add_dev_qr_scan, R.id.btn_add_dev_wifi_smart
            , R.id.btn_add_dev_lan, R.id.btn_add_dev_share})
    public void onClick(View view) {
        // Every branch that reaches the presenter assigns type first, so it is always set when
        // selectAddType runs.
        int type;
        switch (view.getId()) {
            // Back returns early so it never resets or overwrites the stored add info.
            case R.id.back_img:
                finish();
                return;
            case R.id.btn_add_dev_qr_scan:
                type = 2;
                break;
            case R.id.btn_add_dev_wifi_smart:
                type = 1;
                break;
            case R.id.btn_add_dev_lan:
                type = 3;
                break;
            case R.id.btn_add_dev_share:
                type = 4;
                break;
            // Covers ids outside the bound set; nothing is sent to the presenter.
            default:
                return;
        }
        // The presenter does not open a screen itself; it answers through onAddTypeSelected.
        presenter.selectAddType(type);
    }
}
