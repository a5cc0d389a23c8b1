/*
 * Runs the forgot-password screen: the user enters an account, asks for a verification code, then
 * enters the code and a new password twice. Button taps go to ForgetPwdPresenter, which checks the
 * input and makes the requests. When a code has been sent, the presenter calls onVerifyCodeSent,
 * which disables the code button and starts a CountDownHelper countdown. That countdown's onTick
 * and onFinish update the button's label. One TextWatcher keeps submit enabled only while all four
 * inputs hold text.
 */
package com.zaldefen.ulifeplus.ui.forgetpwd;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.CountDownHelper;

public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter> implements CountDownHelper.CountDownCallback,ForgetPwdContract.ForgetPwdView {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_verifyCode)
    EditText mEtverifyCode;
    @BindView(R.id.et_inputPwd)
    EditText mEtInputPwd;
    @BindView(R.id.et_inputPwdAgain)
    EditText mEtInputPwdAgain;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.btn_getVerifyCode)
    Button mBtnGetVerifyCode;
    @BindView(R.id.tv_verifyCodeTip)
    TextView mTvVerifyCodeTip;

    /**
     * One watcher is shared by all four inputs, so each edit re-checks every field, not just the
     * one that changed.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // For example, with account, code and first password filled but the repeat field
            // empty, submit stays disabled; typing one character into the repeat field enables it.
            if (AppUtils.anyTextEmpty(mEtAccount, mEtverifyCode, mEtInputPwd, mEtInputPwdAgain)) {
                mBtnSubmit.setEnabled(false);
            } else {
                mBtnSubmit.setEnabled(true);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Remaining time shows in whole seconds by integer division, so 59999 ms shows as 59; the
        // is_voxx flag chooses a bare "59s" or the seconds followed by the re-get tip text.
        mBtnGetVerifyCode.setText(getResources().getBoolean(R.bool.is_voxx)
                ?millisUntilFinished / 1000 + "s"
                :(millisUntilFinished/1000)+getString(R.string.re_get_verify_code_tip));
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(getString(R.string.login_forget_password));
        mEtAccount.addTextChangedListener(textWatcher);
        mEtverifyCode.addTextChangedListener(textWatcher);
        mEtverifyCode.setInputType(InputType.TYPE_CLASS_PHONE);
        mEtInputPwd.addTextChangedListener(textWatcher);
        mEtInputPwdAgain.addTextChangedListener(textWatcher);

        if (AppUtils.isForeignLanguage()){
            // Non-default languages get a fixed pixel text size for the code button, read from the
            // w_18px dimension.
            mBtnGetVerifyCode.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.w_18px));
        }

    }

    @Override
    public void onVerifyCodeSent() {
        // The account is read again when the response arrives, so if the field was cleared in the
        // meantime no countdown starts and the button stays enabled.
        String account = AppUtils.getTrimmedText(mEtAccount);
        if (!TextUtils.isEmpty(account)) {
            mBtnGetVerifyCode.setEnabled(false);
            // A 60 s countdown ticking every second. The button stays disabled until onFinish.
            CountDownHelper.startCountDown(60 * 1000, 1000, ForgetPwdActivity.this);
            // The tip string is filled with the hint from getAccountHint (phone, email or empty)
            // followed by the account itself.
            mTvVerifyCodeTip.setText(String.format(getResources().getString(R.string.send_verify_code_success_tip), presenter.getAccountHint(account), account));
        }
    }

    @Override
    public void onFinish() {
        mBtnGetVerifyCode.setText(getString(R.string.get_verify_code));
        mBtnGetVerifyCode.setEnabled(true);
    }

    @OnClick({R.id.back_img, R.id.btn_submit, R.id.btn_getVerifyCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                this.onBackPressed();
                break;
            case R.id.btn_submit:
                presenter.modifyPassword(AppUtils.getTrimmedText(mEtAccount), AppUtils.getTrimmedText(mEtverifyCode), AppUtils.getTrimmedText(mEtInputPwd), AppUtils.getTrimmedText(mEtInputPwdAgain));

                break;
            case R.id.btn_getVerifyCode:
                presenter.sendVerifyCode(AppUtils.getTrimmedText(mEtAccount));
                break;
            default:
                break;
        }
    }
}
