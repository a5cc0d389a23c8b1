/*
 * Collects a new device's ID and name before the add-device flow goes on. It resets the shared
 * add-device state and has the presenter show a generated name, then keeps the next button
 * disabled until an ID is shown. Scan results and edited names come back through onActivityResult,
 * and scanned codes go to the presenter to be checked. The presenter answers through showDeviceId
 * and showDeviceName.
 */
package com.zaldefen.ulifeplus.ui.devadd.qrscann;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.AddDeviceInfo;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.devadd.capture.ZXingCaptureActivity;
import com.zaldefen.ulifeplus.ui.setting.devinfo.ModifyDevNameActivityCM;
import com.zaldefen.ulifeplus.util.PermissionUtils;

/**
 * 设备基本信息填充页面
 */
public class ScanDevInfoActivity extends BaseActivity<ScanDevInfoPresenter> implements ScanDevInfoContract.ScanDevInfoView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_dev_info2;
    }

    /* 返回 */
    @BindView(R.id.back_img)
    ImageView mBackImg;

    /* 标题 */
    @BindView(R.id.text_title)
    TextView mTextTitle;

    /* 右边图标 */
    @BindView(R.id.right_img)
    ImageView mRightImg;

    /* 设备ID */
    @BindView(R.id.et_device_id)
    TextView mEtDeviceId;

    /* 二维码扫描*/
    @BindView(R.id.ibtn_qr_scan)
    ImageButton mIbtnQrScan;

    /* 设备名称 */
    @BindView(R.id.et_device_name)
    EditText mEtDeviceName;

    /* 下一步 */
    @BindView(R.id.btn_add_dev_next_step)
    Button mBtnAddDevNextStep;

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Clears any add-device state left from an earlier attempt before the presenter fills it
        // again.
        AddDeviceInfo.release();
        //检查相机权限
        PermissionUtils.requestCameraPermission(this);
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mRightImg.setVisibility(View.GONE);
        mTextTitle.setText(R.string.add_device);
        PermissionUtils.requestLocationPermission(this);
        // Stays disabled until showDeviceId receives a non-empty ID.
        mBtnAddDevNextStep.setEnabled(false);
        presenter.initDevice();
    }

    @OnClick({R.id.ibtn_qr_scan, R.id.et_device_name, R.id.btn_add_dev_next_step})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_device_name: // 修改设备名称页面
                // Opens the name editor for a result, seeded with the current trimmed name; the
                // chosen name comes back with result code 1005.
                ModifyDevNameActivityCM.startModifyNameForResult(this, mEtDeviceName.getText().toString().trim());
                break;

            case R.id.ibtn_qr_scan:// 进入二维码 扫描界面
                Intent intent = new Intent(this, ZXingCaptureActivity.class);
                // Request code 0; the scanned code is read back from the EXTRA_CODE extra.
                startActivityForResult(intent, 0);
                break;

            case R.id.btn_add_dev_next_step:// 进入添加设备选择的界面
                String devName = mEtDeviceName.getText().toString().trim();
                // The presenter stores the name and picks the next screen, or sends a bind request
                // for shared devices.
                presenter.saveDeviceName(devName);
                break;
        }

    }

    @Override
    public void showDeviceId(String devId) {
        // 只有在设备ID 显示的时候,才让下一步按钮可以点击
        mBtnAddDevNextStep.setEnabled(!TextUtils.isEmpty(devId));
        mEtDeviceId.setText(devId);
    }

    @Override
    public void showDeviceName(String devName) {
        mEtDeviceName.setText(devName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, not the request code: 1005 means the name editor, and
        // any other result that carries data is handled as a scan result.
        if (resultCode == 1005) {// 来自编辑设备名称页面
            showDeviceName(data.getStringExtra("EXTRA_SELECTED_DEV_NAME"));
        } else {
            // 二维码扫描得到二维码信息
            if (data != null) {
                final String qrCodeStr = data.getStringExtra("EXTRA_CODE");
                // An invalid code makes the presenter clear the ID, which disables the next button
                // again.
                presenter.submitDeviceId(qrCodeStr);
            }
        }
    }
}
