/*
 * Screen for adding a device from a scanned QR code. The scanner's result goes to the presenter's
 * checkScannedCode; an accepted code comes back through showDeviceInfo, which fills the UID and
 * enables the next-step button. That button passes UID, name and device type to the presenter,
 * which calls startAddDevice to choose the follow-up screen by add type. Name-editor and scanner
 * results both arrive in onActivityResult and are told apart by result code.
 */
package com.zaldefen.ulifeplus.ui.devadd.qrscan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.addlan.AddLanActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.addqr.AddQrActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.addwifi.AddWifiActivityCM;
import com.zaldefen.ulifeplus.ui.devadd.capture.CaptureActivityCM;
import com.zaldefen.ulifeplus.ui.setting.devinfo.ModifyDevNameActivityCM;
import com.zaldefen.ulifeplus.util.PermissionUtils;

public class ScanDevInfoActivity extends BaseActivity<ScanDevInfoPresenter> implements ScanDevInfoContract.ScanDevInfoView {

    /**
     * Device type from the last accepted code; 0 until showDeviceInfo runs.
     */
    private int devType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_dev_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Camera and location permissions are requested here without waiting for the answers.
        PermissionUtils.requestCameraPermission(this);

        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mRightImg.setVisibility(View.GONE);
        mTextTitle.setText(R.string.add_device);
        PermissionUtils.requestLocationPermission(this);
        // Stays disabled until the presenter accepts a code and calls showDeviceInfo.
        mBtnAddDevNextStep.setEnabled(false);

        // Sets the hint and a suggested name for the current add type; for add type 4 it also
        // hides the name row and the next-step button.
        presenter.initScanHint();
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.et_device_id)
    TextView mEtDeviceId;
    @BindView(R.id.ibtn_qr_scan)
    ImageButton mIbtnQrScan;
    @BindView(R.id.et_device_name)
    EditText mEtDeviceName;
    @BindView(R.id.btn_add_dev_next_step)
    Button mBtnAddDevNextStep;
    @BindView(R.id.ll_dev_name)
    LinearLayout mLlDevName;
    @BindView(R.id.tv_scan_tag)
    TextView mTvScanTag;
    @BindView(R.id.iv_scan_dev_tag)
    ImageView mIvScanDevTag;

    @OnClick({R.id.back_img, R.id.ibtn_qr_scan, R.id.et_device_name, R.id.btn_add_dev_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:/*返回按钮*/
                finish();
                break;
            case R.id.ibtn_qr_scan:/*二维码扫描按钮*/
                /*跳转到二维码*/
                startActivityForResult(new Intent(this, CaptureActivityCM.class), 0);
                break;
            case R.id.et_device_name:/*设备名称编辑*/
                // The editor starts from the current name and returns the new one with result code
                // 1005.
                ModifyDevNameActivityCM.startModifyNameForResult(this, mEtDeviceName.getText().toString().trim());
                break;
            case R.id.btn_add_dev_next_step:/*下一步按钮*/
                String devId = mEtDeviceId.getText().toString().trim();
                String devName = mEtDeviceName.getText().toString().trim();
                // The presenter rejects an empty UID, and an empty name unless the add type is 4.
                presenter.startAddDevice(devId, devName, devType);
                break;

        }
    }

    @Override
    public void showDeviceInfo(String devUid, int devType, int addDeviceType) {
        mBtnAddDevNextStep.setEnabled(true);
        this.devType = devType;
        mEtDeviceId.setText(devUid);
    }

    /**
     * Add types 1 to 3 open their own follow-up screen; type 4 binds at once with the devType held
     * in AddDeviceInfo, its result reaching the presenter's bindSmartDevice case; other values do
     * nothing.
     */
    @Override
    public void startAddDevice(String devUid, String devName, int addType) {
        Class clazz;
        switch (addType) {
            case 1:/*Wi-Fi*/
                clazz = AddWifiActivityCM.class;
                break;
            case 2:/*二维码*/
                clazz = AddQrActivityCM.class;
                break;
            case 3:/*以太网*/
                clazz = AddLanActivityCM.class;
                break;
            case 4:/*IPC分享*/
                showLoading();
                presenter.dataManager.bindSmartDevice(devUid, false, devName, AddDeviceInfo.getInfo().devType);
                return;
            default:
                return;
        }
        openActivity(clazz);
    }

    /**
     * 显示扫描结果
     *
     * @param isShareIpc 是否是IPC扫一扫提示界面
     */
    @Override
    public void showScanResult(boolean isShareIpc, String tagTouch, String devName) {
        if (isShareIpc) {/*IPC后台分享界面*/
            mLlDevName.setVisibility(View.INVISIBLE);
            mBtnAddDevNextStep.setVisibility(View.INVISIBLE);
            mTvScanTag.setVisibility(View.VISIBLE);
            mTvScanTag.setText(R.string.scan_share_qr);
            mIvScanDevTag.setImageResource(R.drawable.ic_add_dev_scan_tag);
        } else
            mTvScanTag.setText(tagTouch);
        // Runs in both branches, since only the setText above belongs to the else.
        mEtDeviceName.setText(devName);
    }

    @Override
    public void onScanFailed() {
        mBtnAddDevNextStep.setVisibility(View.VISIBLE);
        // After a failed bind the next-step button shows again, given the retry text.
        mBtnAddDevNextStep.setText(R.string.retry);
    }

    @Override
    public void onScanStarting() {
        // Goes to the main screen one second after a successful bind; the Handler posts on the
        // calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openMainActivity();
            }
        }, 1000);
    }

    @Override
    public boolean requiresQrWifiSupport() {
        // Makes checkScanQrCode refuse codes that lack QR Wi-Fi support.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1005) {/*当返回码为1005时，是ModifyDevNameActivityCM返回的设备名称*/
            String name = data.getStringExtra("EXTRA_SELECTED_DEV_NAME");
            mEtDeviceName.setText(name);
        } else {
            // Any other result with data is taken as a scan and its EXTRA_CODE checked; a result
            // without data is ignored.
            if (data != null) {
                String str = data.getStringExtra("EXTRA_CODE");
                presenter.checkScannedCode(str);
            }
        }
    }
}
