/*
 * Lets the user edit a device name through DevRenamePresenter. initData sets up the toolbar and
 * asks the presenter for the current name, which comes back through showDeviceName. The done text
 * submits the trimmed text after an emptiness check and a length check. Back, from the key or the
 * image, offers a save dialog when the presenter sees a change.
 */
package com.zaldefen.ulifeplus.ui.devadd.iotadd.setting.rename;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.entity.Device;
import com.zaldefen.ulifeplus.manager.DeviceManager;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;

public class DevRenameActivity extends BaseActivity<DevRenamePresenter> implements DevRenameContract.RenameView {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.et_dev_name)
    EditText mEtDevName;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_text)
    TextView mRightText;

    public static void start(Activity context, String deviceId) {
        Intent intent = new Intent(context, DevRenameActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        // 1003: rename the device itself
        intent.putExtra("EXTRA_SELECTED_DEV_NAME_TYPE", 1003);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dev_rename;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mEtDevName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);

        mTextTitle.setText(R.string.string_dev_name);
        mRightImg.setVisibility(View.GONE);
        mRightText.setText(R.string.wan_cheng);
        // Runs after the views are bound because the presenter answers synchronously through
        // showDeviceName, which writes into mEtDevName.
        presenter.loadDeviceName();
    }

    @Override
    public void showDeviceName(String name) {
        // Writes the loaded name onto the cached Device found by the presenter's deviceId.
        Device device = DeviceManager.getInstance().findDevice(presenter.deviceId);
        device.deviceName = name;
        this.mEtDevName.setText(name);
        if (!TextUtils.isEmpty(name)) {
            // Moves the cursor past the last character; skipped for null or empty names.
            this.mEtDevName.setSelection(name.length());
        }
    }

    public boolean checkName(String editName, String deviceName) {
        return true;
    }

    void submitName() {
        // Trimmed first, so a name made only of spaces counts as empty and gets the empty-name
        // toast.
        String name = mEtDevName.getText().toString().trim();
        int user_type = this.getResources().getInteger(R.integer.user_type);
        if (!TextUtils.isEmpty(name)) {
            // When the user_type resource is 16, an 11-character name, for example, only shows the
            // too-long toast and nothing is saved.
            if (16 == user_type && name.length() > 10) {
                showToastRes(R.string.device_name_is_too_long);
            } else {
                if (checkName(name, presenter.deviceId)) {
                    presenter.saveName(name);
                }
            }
        } else {
            showToast(getString(R.string.device_name_empty));
        }
    }


    @Override
    public void onBackPressed() {
        String name = mEtDevName.getText().toString().trim();
        // Prompts only if the presenter reports a change and the text is not empty; otherwise
        // normal back handling leaves without saving.
        if (presenter.isNameChanged(name) && !TextUtils.isEmpty(name)) {
            AppUtils.showSaveDialog(this, getString(R.string.save_dialog_title), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reuses submitName, so the same checks apply, and the presenter closes the
                    // screen either at once or on a successful reply.
                    submitName();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }


    @OnClick({R.id.back_img, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // Sent through onBackPressed so the image and the hardware back key share the
                // unsaved-change prompt.
                onBackPressed();
                break;
            case R.id.right_text:
                submitName();
                break;
        }
    }
}
