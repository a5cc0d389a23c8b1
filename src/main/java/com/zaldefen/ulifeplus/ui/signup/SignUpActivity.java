/*
 * Runs the sign-up form: an account, a verification code, a password typed twice and an agreement
 * checkbox. One text watcher on the four fields and the checkbox listener both call
 * updateSignUpButton. As a result, Sign Up is enabled only while the box is checked and
 * AppUtils.anyTextEmpty reports none of the four fields empty. The code button asks
 * SignUpPresenter to send a code, and the presenter answers through onVerifyCodeSent and
 * setGetVerifyCodeEnabled. CountDownHelper then drives onTick and onFinish to relabel and
 * re-enable the button. setupAgreementText is public so subclasses can supply their own links.
 */
package com.zaldefen.ulifeplus.ui.signup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.CountDownHelper;

public class SignUpActivity extends BaseActivity<SignUpPresenter>
        implements CountDownHelper.CountDownCallback, SignUpContract.SignUpView {

    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_inputPwd)
    EditText mEtInputPwd;
    @BindView(R.id.et_inputPwdAgain)
    EditText mEtInputPwdAgain;
    @BindView(R.id.btn_signUp)
    Button mBtnSignUp;
    @BindView(R.id.btn_getVerifyCode)
    Button mBtnGetVerifyCode;
    @BindView(R.id.et_verifyCode)
    EditText mEtVerifyCode;
    @BindView(R.id.cbox_readAgreement)
    CheckBox mCboxReadAgreement;
    @BindView(R.id.tv_readAgreement)
    TextView mTvReadAgreement;


    /**
     * Shared by all four input fields. It reads the checkbox's current state because a text change
     * carries no agreement value of its own.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSignUpButton(mCboxReadAgreement.isChecked());
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_signup;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTextTitle.setText(getString(R.string.sign_up_quick_sign_up));

        mEtAccount.addTextChangedListener(inputWatcher);
        mEtVerifyCode.addTextChangedListener(inputWatcher);
        mEtVerifyCode.setInputType(InputType.TYPE_CLASS_PHONE);
        mEtInputPwd.addTextChangedListener(inputWatcher);
        mEtInputPwdAgain.addTextChangedListener(inputWatcher);

        setupAgreementText();

        // LinkMovementMethod is what lets clickable spans inside the agreement text receive taps.
        mTvReadAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        mCboxReadAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSignUpButton(isChecked);
            }
        });

        // For foreign-language locales, the code button's text size is set in raw pixels
        // (COMPLEX_UNIT_PX) from the w_18px dimension.
        if (AppUtils.isForeignLanguage()) {
            mBtnGetVerifyCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.w_18px));
        }
    }

    private void updateSignUpButton(boolean isAgreeProtocol) {
        if (isAgreeProtocol && !AppUtils.anyTextEmpty(mEtAccount, mEtVerifyCode, mEtInputPwd, mEtInputPwdAgain)) {
            mBtnSignUp.setEnabled(true);
        } else {
            mBtnSignUp.setEnabled(false);
        }
    }

    @Override
    protected void handleIntent(Intent intent) {

    }


    /**
     * Only the trimmed texts are passed on. The activity itself does not compare the two passwords
     * or check any format beyond the enable rule.
     */
    @OnClick({R.id.back_img, R.id.btn_getVerifyCode, R.id.btn_signUp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.btn_getVerifyCode:
                presenter.sendVerifyCode(AppUtils.getTrimmedText(mEtAccount));
                break;
            case R.id.btn_signUp:
                presenter.signUp(
                        AppUtils.getTrimmedText(mEtAccount),
                        AppUtils.getTrimmedText(mEtVerifyCode),
                        AppUtils.getTrimmedText(mEtInputPwd),
                        AppUtils.getTrimmedText(mEtInputPwdAgain));
                break;
        }
    }

    /**
     * The remaining milliseconds are divided by 1000 with integer division, so 59 400 ms shows 59.
     * The is_voxx flag chooses a bare "s" suffix instead of the re-get tip string.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        if (this.getResources().getBoolean(R.bool.is_voxx)) {
            mBtnGetVerifyCode.setText(millisUntilFinished / 1000 + "s");
        } else {
            mBtnGetVerifyCode.setText(millisUntilFinished / 1000 + getString(R.string.re_get_verify_code_tip));
        }

    }

    /**
     * Restores the original label and enables the button, which onVerifyCodeSent disabled when the
     * countdown began.
     */
    @Override
    public void onFinish() {
        mBtnGetVerifyCode.setText(getString(R.string.get_verify_code));
        mBtnGetVerifyCode.setEnabled(true);
    }

    @Override
    public void setGetVerifyCodeEnabled(boolean enabled) {
        mBtnGetVerifyCode.setEnabled(enabled);
    }

    @Override
    public void onVerifyCodeSent() {
        String account = AppUtils.getTrimmedText(mEtAccount);
        // The countdown starts only for a non-empty account. 60 000 ms in 1 000 ms steps gives
        // about 60 ticks, and the button stays disabled until onFinish.
        if (!TextUtils.isEmpty(account)) {
            mBtnGetVerifyCode.setEnabled(false);
            CountDownHelper.startCountDown(60 * 1000, 1000, this);
            // The format string takes presenter.validateAccount's result as its first argument and
            // the account text as its second.
            showToast(String.format(getResources().getString(R.string.send_verify_code_success_tip), presenter.validateAccount(account), account));
        }
    }

    /**
     * Public so SignUpActivityCM can replace it. Here both titles get listeners that only toast
     * the text of the view they receive.
     */
    public void setupAgreementText() {
        mTvReadAgreement.setText(presenter.buildAgreementText(
                new String[]{getResources().getString(R.string.user_agreement),
                        getResources().getString(R.string.privacy_policy)},
                new View.OnClickListener[]{
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showToast(AppUtils.getTrimmedText((TextView) view));
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showToast(AppUtils.getTrimmedText((TextView) view));
                            }
                        }
                }

        ));
    }

}
