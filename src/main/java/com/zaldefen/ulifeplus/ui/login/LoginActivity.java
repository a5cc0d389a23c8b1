/*
 * Login screen that fills its fields from saved credentials, keeps the login button enabled only
 * while both fields hold text, and passes clicks to the presenter or to other screens. initData
 * asks the presenter to restore credentials, and the presenter answers through the StatusListener
 * methods below; the text watcher is attached only after that. ButterKnife fills the annotated
 * fields and sends check and click events to onCheckedChanged and onViewClicked. Each
 * StatusListener method reads or writes one widget, as noted at each method.
 */
package com.zaldefen.ulifeplus.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.ui.base.BaseActivity;
import com.zaldefen.ulifeplus.ui.forgetpwd.ForgetPwdActivityCM;
import com.zaldefen.ulifeplus.ui.signup.SignUpActivityCM;
import com.zaldefen.ulifeplus.util.AppUtils;

public class LoginActivity extends BaseActivity<LoginPresenter> implements CompoundButton
        .OnCheckedChangeListener, ListenerHolder.StatusListener {
    /**
     * Set by the binding class from the layout ids in these annotations, and null again after it
     * unbinds.
     */
    @BindView(R.id.et_userName)
    EditText mEtUserName;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.cbox_showPwd)
    CheckBox mCboxShowPwd;
    @BindView(R.id.btn_signUp)
    Button mBtnSignUp;
    @BindView(R.id.cbox_remPwd)
    CheckBox mCboxRemPwd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.btn_forgetPwd)
    Button mBtnForgetPwd;
    @BindView(R.id.iv_login_logo)
    ImageView mIvLoginLogo;
    @BindView(R.id.btn_getCmsaddress)
    Button mBtnGetCmsaddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs before the watcher is attached, so the setText calls made through setHostName and
        // setMessage do not re-check the login button; a restored password enables the button
        // through setConnected instead.
        presenter.restoreSavedCredentials();
        mEtUserName.addTextChangedListener(textWatcher);
        mEtPassword.addTextChangedListener(textWatcher);
    }

    /**
     * One watcher serves both fields, so an edit in either one re-checks both.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: a filled user name with an empty password disables the button, and filling
            // the password as well enables it.
            if (AppUtils.anyTextEmpty(mEtUserName, mEtPassword)) {
                mBtnLogin.setEnabled(false);
            } else {
                mBtnLogin.setEnabled(true);
            }
        }
    };

    @Override
    protected void handleIntent(Intent oldIntent) {

    }

    @Override
    public void setHostName(String name) {
        mEtUserName.setText(name);
        mEtUserName.setSelection(mEtUserName.getText().length());
    }

    @Override
    public void setEnabled(boolean enable) {
        mCboxRemPwd.setChecked(enable);
    }

    @Override
    public boolean checkPort(int errcode) {
        return true;
    }

    @Override
    public void setConnected(boolean isConnected) {
        mBtnLogin.setEnabled(true);
    }

    @Override
    public boolean isConnected() {
        return mCboxRemPwd.isChecked();
    }

    @Override
    public void setMessage(String message) {
        mEtPassword.setText(message);
        mEtPassword.setSelection(mEtPassword.getText().length());
    }

    @Override
    @OnCheckedChanged({R.id.cbox_remPwd, R.id.cbox_showPwd})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            // Toggling remember has no immediate effect; its state is read only when a login
            // succeeds.
            case R.id.cbox_remPwd:
                break;
            case R.id.cbox_showPwd:
                if (isChecked) {
                    // A checked box shows the password as plain text, and an unchecked box masks
                    // it again.
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mEtPassword.setTransformationMethod((PasswordTransformationMethod.getInstance()));
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end.
                mEtPassword.setSelection(mEtPassword.getText().length());
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btn_signUp, R.id.btn_forgetPwd, R.id.btn_login,R.id.btn_getCmsaddress})
    public void onViewClicked(View view) {
        Class<? extends Activity> next;
        switch (view.getId()) {
            case R.id.btn_signUp:
                next = SignUpActivityCM.class;
                break;
            case R.id.btn_forgetPwd:
                next = ForgetPwdActivityCM.class;
                break;
            // Login passes the trimmed field texts to the presenter and returns without opening a
            // screen; the other buttons fall through to openActivity with their target class.
            case R.id.btn_login:
                presenter.login(AppUtils.getTrimmedText(mEtUserName), AppUtils.getTrimmedText(mEtPassword));
                return;
            case R.id.btn_getCmsaddress:
                next = NetCheckActivity.class;
                break;
            default:
                return;
        }
        openActivity(next);
    }
}
