/*
 * Lets the user rename a device, or pick a name and hand it back to the caller, by typing into a
 * text field or tapping one of six preset room names. The activity builds the preset list and asks
 * the presenter for the starting name, which comes back through onNameSelected. Every accepted
 * name goes to the presenter's saveName, which either returns it as a result or sends a rename
 * request, depending on the mode read from the launch intent. Both static launchers start the
 * ModifyDevNameActivityCM subclass, so its duplicate-name check applies to screens opened this
 * way.
 */
package com.zaldefen.ulifeplus.ui.setting.devinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.adapter.CommonViewHolder;
import com.zaldefen.ulifeplus.adapter.MultiTypeAdapter;
import com.zaldefen.ulifeplus.adapter.SingleLayoutAdapter;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改设备名称
 */
public class ModifyDevNameActivity extends BaseActivity<ModifyDevNamePresenter> implements MultiTypeAdapter.OnItemClickListener2, DevNameContract.NameCallback {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.et_dev_name)
    EditText mEtDevName;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.right_text)
    TextView mRightText;
    /**
     * Preset names in display order; click positions index straight into this list, so it must
     * stay in the same order as the adapter's data.
     */
    List<String> devNames;
    /**
     * @param fromPage     跳转的页面
     */
    public static void startModifyName(Activity fromPage, String deviceId) {
        Intent intent = new Intent(fromPage, ModifyDevNameActivityCM.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("EXTRA_SELECTED_DEV_NAME_TYPE", 1003);
        fromPage.startActivity(intent);
    }

    /**
     * Opens the screen in mode 1004 with request code 100; the chosen name is not sent anywhere
     * but comes back under EXTRA_SELECTED_DEV_NAME with result code 1005.
     */
    public static void startModifyNameForResult(Activity fromPage, String currentName) {
        Intent intent = new Intent(fromPage, ModifyDevNameActivityCM.class);
        intent.putExtra("EXTRA_SELECTED_DEV_NAME_TYPE", 1004);
        intent.putExtra("EXTRA_SELECTED_DEV_NAME", currentName);
        fromPage.startActivityForResult(intent, 100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mofidy_dev_name;
    }

    @Override
    protected void handleIntent(Intent intent) {}

    /**
     * Sets up the toolbar, fills the six preset names and binds them to the list, then asks the
     * presenter for the starting name, which arrives through onNameSelected and fills the text
     * field.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mTextTitle.setText(R.string.camera_name);
        mRightImg.setVisibility(View.GONE);
        mRightText.setText(R.string.wan_cheng);
        devNames = new ArrayList<>();
        devNames.add(getString(R.string.ke_ting));
        devNames.add(getString(R.string.wo_shi));
        devNames.add(getString(R.string.ying_er_fang));
        devNames.add(getString(R.string.da_men));
        devNames.add(getString(R.string.che_ku));
        devNames.add(getString(R.string.ban_gong_shi));
        SingleLayoutAdapter<String> adapter = new SingleLayoutAdapter<String>(this, R.layout.item_modify_dev_name, devNames) {
            @Override
            protected void convert(CommonViewHolder holder, String item, int position) {
                holder.setText2(R.id.tv_device_name, item);
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
        presenter.loadOriginalName();
    }

    /**
     * Treats a preset row the same way as onItemClick: once isNameAvailable accepts the name, it
     * is put in the field and saved at once, without the length check that saveName applies.
     */
    @Override
    public void onSettingClick(View v, int position) {
        String name = devNames.get(position);
        if (isNameAvailable(name, presenter.deviceId)) {
            mEtDevName.setText(name);
            presenter.saveName(name);
        }
    }

    @Override
    public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Tapping a preset saves immediately instead of waiting for the done button, provided
     * isNameAvailable accepts the name.
     */
    @Override
    public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
        String name = devNames.get(position);
        if (isNameAvailable(name, presenter.deviceId)) {
            mEtDevName.setText(name);
            presenter.saveName(name);
        }
    }

    /**
     * Puts the cursor after the last character so typing continues the name; the emptiness check
     * also keeps name.length() from being called on null.
     */
    @Override
    public void onNameSelected(String name) {
        mEtDevName.setText(name);
        if (!TextUtils.isEmpty(name)) {
            mEtDevName.setSelection(name.length());
        }
    }

    /**
     * Saves the trimmed text: empty input shows an error toast, more than 63 characters (0x3F)
     * shows a too-long toast, so a 64-character name is refused while a 63-character one passes,
     * and otherwise the name goes to the presenter if isNameAvailable accepts it.
     */
    void saveName() {
        String name = mEtDevName.getText().toString().trim();
        getResources().getInteger(R.integer.user_type);
        if (!TextUtils.isEmpty(name)) {
            if (name.length() > 0x3F) {
                showToastRes(R.string.device_name_is_too_long);
            } else if (isNameAvailable(name, presenter.deviceId)) {
                presenter.saveName(name);
            }
        } else {
            showToast(getString(R.string.device_name_empty));
        }
    }

    /**
     * The base check accepts every name; the CM subclass overrides it to refuse a name already
     * used by another owned device.
     */
    public boolean isNameAvailable(String name, String deviceId) {
        return true;
    }

    /**
     * Shows a save dialog when the trimmed text is non-empty and the presenter reports that it
     * differs from the starting name; the first listener runs saveName and the second closes the
     * screen without saving. In every other case the normal back behaviour applies.
     */
    @Override
    public void onBackPressed() {
        String name = mEtDevName.getText().toString().trim();
        if (presenter.isNameChanged(name) && !TextUtils.isEmpty(name)) {
            AppUtils.showSaveDialog(this, getString(R.string.save_dialog_title), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveName();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The back icon goes through onBackPressed so the unsaved-change prompt still applies; the
     * right-hand text acts as the done button.
     */
    @OnClick({R.id.back_img, R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.right_text:
                saveName();
                break;
            default:
                break;
        }
    }
}
