/*
 * Password-change screen with three fields: old password, new password and repeated new password.
 * Text watchers keep the save button enabled only while all three trimmed fields are non-empty.
 * The old field is checked against the stored password when it loses focus. Tapping save passes
 * the trimmed values to the presenter, which validates them and sends the change.
 */
package com.zaldefen.ulifeplus.ui.modifypsw;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;

public class ModifyPswActivity extends BaseActivity<ModifyPswPresenter> implements View.OnFocusChangeListener{

    @BindView(R.id.back_img)
    ImageView mBackImg;

    @BindView(R.id.text_title)
    TextView mTextTitle;

    @BindView(R.id.right_img)
    ImageView mRightImg;

    @BindView(R.id.et_old_psw)
    EditText mEtOldPsw;

    @BindView(R.id.et_new_psw)
    EditText mEtNewPsw;

    @BindView(R.id.et_new_psw_again)
    EditText mEtNewPswAgain;

    @BindView(R.id.btn_save_psw)
    Button mBtnSavePsw;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_psw;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBackImg.setImageResource(R.drawable.slt_tool_bar_back_arrow_bg);
        mTextTitle.setText(R.string.modify_psw);//修改密码
        mRightImg.setVisibility(View.GONE);
        // Starts disabled because all fields begin empty; the watchers enable it later.
        mBtnSavePsw.setEnabled(false);

        // All three fields get this listener, but onFocusChange acts only for the old-password
        // field.
        mEtOldPsw.setOnFocusChangeListener(this);
        mEtNewPswAgain.setOnFocusChangeListener(this);
        mEtNewPsw.setOnFocusChangeListener(this);

        mEtOldPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // All three watchers call the same check, so typing in any field re-evaluates all
                // three.
                updateSaveButtonState();
            }
        });
        mEtNewPswAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButtonState();
            }
        });
        mEtNewPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveButtonState();
            }
        });
    }

    /**
     * Whitespace-only input counts as empty, e.g. "   " in any field keeps save disabled.
     */
    private void updateSaveButtonState() {
        String trim = mEtOldPsw.getText().toString().trim();
        String trim1 = mEtNewPsw.getText().toString().trim();
        String trim2 = mEtNewPswAgain.getText().toString().trim();

        if (TextUtils.isEmpty(trim) || TextUtils.isEmpty(trim1) || TextUtils.isEmpty(trim2)) {
            mBtnSavePsw.setEnabled(false);
        } else {
            mBtnSavePsw.setEnabled(true);
        }
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @OnClick({
            R.id.back_img,
            R.id.btn_save_psw
    })
    public void onClick(View view) {
        // Both bound click targets come here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.back_img:
                // Closes the screen directly rather than going through back handling.
                finish();
                break;

            case R.id.btn_save_psw:
                // Trimmed values are sent, so leading or trailing spaces never reach the password
                // checks.
                String oldPsw = mEtOldPsw.getText().toString().trim();
                String newPsw = mEtNewPsw.getText().toString().trim();
                String newPswAgain = mEtNewPswAgain.getText().toString().trim();
                // Validation and its error toasts happen in the presenter; nothing is sent unless
                // the input passes.
                presenter.submitPasswordChange(oldPsw, newPsw, newPswAgain);
                break;
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()){
            case R.id.et_old_psw:
                // Checked only when focus leaves the old field, e.g. moving from it to the
                // new-password field. A mismatch shows a toast but does not block typing; saving
                // repeats the full check in the presenter.
                if(!hasFocus){
                    String oldPsw = mEtOldPsw.getText().toString().trim();
                    if(!presenter.checkOldPassword(oldPsw)){
                        showToast(getString(R.string.old_psw_error));
                    }
                }

                // Focus changes on the other two fields fall through with no action.
                break;
        }
    }
}
