/*
 * Lets the user set or change a device's video password. The presenter reads the mode from the
 * launch intent and calls showSetPswView or showModifyPswView, which label the fields and attach
 * this activity as their text watcher. Each text change then re-checks whether save can be
 * enabled, and save hands the trimmed fields to the presenter. Launch it through start, which
 * passes the mode and the device ID.
 */
package com.zaldefen.ulifeplus.ui.devadd.streampsw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;

/**
 * 设置视频密码
 */
public class StreamPswActivity extends BaseActivity<StreamPswPresenter> implements TextWatcher, StreamPswContract.StreamPswView {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_stream_psw;
    }

    /* 标题 */
    @BindView(R.id.text_title)
    TextView mTextTitle;

    /**
     * 第一个密码输入框
     */
    @BindView(R.id.et_psw_1)
    EditText mEtPsw1;

    /**
     * Row holding the first field; both modes show it.
     */
    @BindView(R.id.ll_stream_psw_1)
    LinearLayout mLlStreamPsw1;

    /**
     * 第二个密码输入框
     */
    @BindView(R.id.et_psw_2)
    EditText mEtPsw2;

    @BindView(R.id.ll_stream_psw_2)
    LinearLayout mLlStreamPsw2;

    /**
     * 第三个密码输入框
     */
    @BindView(R.id.et_psw_3)
    EditText mEtPsw3;

    /**
     * Row holding the third field, hidden in set mode.
     */
    @BindView(R.id.ll_stream_psw_3)
    LinearLayout mLlStreamPsw3;

    /* 保存 */
    @BindView(R.id.btn_save)
    Button mBtnSave;

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Save starts disabled and is enabled only by the text watcher, which the mode callbacks
        // attach.
        mBtnSave.setEnabled(false);
        presenter.initView();
    }

    @OnClick({R.id.back_img, R.id.btn_save,})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:// 返回
                finish();
                break;

            case R.id.btn_save:// 保存
                // 提交视频密码
                String oldPsw = mEtPsw1.getText().toString().trim();
                String newPsw = mEtPsw2.getText().toString().trim();
                String repeatPsw = mEtPsw3.getText().toString().trim();
                // In modify mode the fields are old, new and repeated new password; in set mode
                // the first two are the new password and its repeat.
                presenter.submitStreamPsw(oldPsw, newPsw, repeatPsw);
                break;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String oldPsw = mEtPsw1.getText().toString().trim();
        String newPsw = mEtPsw2.getText().toString().trim();
        String repeatPsw = mEtPsw3.getText().toString().trim();
        // All three trimmed fields must be non-empty for save to be enabled.
        mBtnSave.setEnabled(!TextUtils.isEmpty(oldPsw) && !TextUtils.isEmpty(newPsw) && !TextUtils.isEmpty(repeatPsw));
    }

    @Override
    public void showSetPswView() {
        mEtPsw1.setHint(R.string.enter_new_psw);
        // In set mode only the first two fields get the watcher.
        mEtPsw1.addTextChangedListener(this);
        mEtPsw2.setHint(R.string.enter_new_psw_again);
        mEtPsw2.addTextChangedListener(this);
        mLlStreamPsw1.setVisibility(View.VISIBLE);
        mLlStreamPsw2.setVisibility(View.VISIBLE);
        // Gives the hidden third field text so the non-empty check in afterTextChanged can pass
        // with only two visible fields.
        mEtPsw3.setText("hint");
        mLlStreamPsw3.setVisibility(View.GONE);
        mTextTitle.setText("\u8bbe\u7f6e\u89c6\u9891\u5bc6\u7801");
    }

    @Override
    public void showModifyPswView() {
        mEtPsw1.setHint(R.string.enter_old_psw);
        mEtPsw1.addTextChangedListener(this);
        mEtPsw2.setHint(R.string.enter_new_psw);
        mEtPsw2.addTextChangedListener(this);
        mEtPsw3.setHint(R.string.enter_new_psw_again);
        mEtPsw3.addTextChangedListener(this);
        mLlStreamPsw1.setVisibility(View.VISIBLE);
        mLlStreamPsw2.setVisibility(View.VISIBLE);
        mLlStreamPsw3.setVisibility(View.VISIBLE);
        mTextTitle.setText(getString(R.string.modify_dev_psw));
    }

    /**
     * 打开视频密码页面
     * @param streamPswType 设置密码/修改密码
     */
    public static void start(Activity activity, int streamPswType, String deviceId) {
        // The presenter reads TYPE_ST_PSW: 1001 means set, and 1002 or a missing value means
        // modify.
        Intent intent = new Intent(activity, StreamPswActivity.class);
        intent.putExtra("TYPE_ST_PSW", streamPswType);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }
}
