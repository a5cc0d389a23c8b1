/*
 * Checks forgot-password input, sends the verification-code and password-reset requests, and turns
 * their responses into view updates. An account counts as a phone number only when the app
 * instance is initialized and the account matches the phone pattern. Otherwise it must match the
 * email pattern and be 4 to 81 characters long. sendVerifyCode and modifyPassword pick the request
 * type from that test. onResponse sends a sent code to the view, a reset to the login screen, and
 * any failure to an error toast.
 */
package com.zaldefen.ulifeplus.ui.forgetpwd;

import android.text.TextUtils;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.login.LoginActivityCM;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.RegexUtil;

import ulife.zaldefen.com.loglib.AppLogger;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdContract.ForgetPwdView> {
    @Override
    public void onResponse(ApiResult result) {
        // Loading is hidden before any branch runs, so it is also cleared for commands this
        // presenter ignores.
        hideLoading();
        ApiResult.Command command = result.getCommand();
        int responCode = result.getResponseCode();
        if (ApiResult.Command.getVerifyCode == command) {
            if (responCode == 0) {
                view.onVerifyCodeSent();
                return;
            }
        } else if (ApiResult.Command.modifyPasswordByVerify == command) {
            if (responCode == 0) {
                showToast(activity.getString(R.string.forget_pwd_reset_success));
                openActivityAndFinish(LoginActivityCM.class);
                return;
            }
        } else {
            // Responses to other commands are ignored with no toast; only failed code or reset
            // requests fall through to the error message below.
            return;
        }

        showToast(ErrorMessages.getErrorMessage(responCode));
    }

    @Override
    public void onDeviceResult(String s, DevResult devResult) {

    }

    /**
     * Time of the last request allowed through; starting at 0 lets the first call pass.
     */
    private long lastRequestTime = 0;

    private boolean isRequestAllowed() {
        long currentTime = System.currentTimeMillis();
        // Requests are limited to one per 2000 ms: a call at 10000 ms passes and sets the mark,
        // one at 11500 ms returns false, and one at 12001 ms passes. A refused call does not move
        // the mark, and it returns false without a toast.
        if (currentTime - lastRequestTime > 2000) {
            lastRequestTime = currentTime;
            return true;
        }
        return false;
    }

    private boolean requestVerifyCode(int type, String sendTo, int purpose) {
        if (!isRequestAllowed()) return false;
        return dataManager.getVerifyCode(type, sendTo, purpose);
    }

    private boolean submitModifyRequest(int type, String account, String newPassword, String verify) {
        onScanSuccess();
        return dataManager.modifyPasswordByVerify(type, account, newPassword, verify);
    }

    private boolean isPasswordValid(String password, String confirmPassword) {
        // The password is rejected if it is only lowercase, only uppercase or only digits, or if
        // it is not 8 to 16 ASCII letters and digits. So "abcdefgh" fails, while "abcd1234" passes
        // and then has to equal the confirmation.
        if (RegexUtil.matches("^([a-z]+|[A-Z]+|[0-9]+)$", password)
                || !RegexUtil.matches("^[A-Za-z0-9]{8,16}$", password)) {
            showToast(activity.getString(R.string.password_format_error_tip));
            return false;
        } else if (!password.equals(confirmPassword)) {
            showToast(activity.getString(R.string.sign_up_input_password_again_error_tip));
            return false;
        }
        return true;
    }

    public String getAccountHint(String account) {
        String hint = "";
        // The phone hint also needs the initialized flag, the same test sendVerifyCode uses to
        // pick the phone type. A phone-shaped account gets an empty hint while the app is
        // uninitialized.
        if (RegexUtil.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|(1[0-9][0-9])|(147))\\d{8}$", account)) {
            if (UlifeplusApp.instance.initialized) {
                hint = activity.getString(R.string.phone);
            }
        } else if (RegexUtil.matches("^[[a-z0-9A-Z]+[-._]?]+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", account)) {
            hint = activity.getString(R.string.email);
        } else {
            hint = "";
        }
        return hint;
    }

    public boolean sendVerifyCode(String account) {
        if (TextUtils.isEmpty(account)) {
            showToast(activity.getString(R.string.sign_up_input_phone_number_or_email));
            return false;
        } else {

            if (UlifeplusApp.instance.initialized && RegexUtil.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|(1[0-9][0-9])|(147))\\d{8}$", account)) {
                // Type 3 is sent for phone accounts and type 2 for email accounts, both with
                // purpose 2.
                return requestVerifyCode(3, account, 2);
            } else if (RegexUtil.matches("^[[a-z0-9A-Z]+[-._]?]+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", account)) {
                if (account.length() < 4 || account.length() > 81) {
                    showToast(activity.getString(R.string.username_format_error_tip));
                    AppLogger.log("ForgetPwdPresenter","sendVerifyCode >>> ! "+activity.getString(R.string.username_format_error_tip));
                    return false;
                }
                return requestVerifyCode(2, account, 2);
            } else {
                showToast(activity.getString(R.string.username_format_error_tip));
                AppLogger.log("ForgetPwdPresenter","sendVerifyCode >>> !! "+activity.getString(R.string.username_format_error_tip));
                return false;
            }
        }
    }


    public boolean modifyPassword(String account, String verifyCode, String newPassword, String confirmPassword) {
        int type = 0;
        // Password rules are checked only after the account passes, so a bad account reports the
        // account error first.
        if (UlifeplusApp.instance.initialized && RegexUtil.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|(1[0-9][0-9])|(147))\\d{8}$", account)) {
            if (!isPasswordValid(newPassword, confirmPassword)) {
                return false;
            }
            type = 3;
        } else if (RegexUtil.matches("^[[a-z0-9A-Z]+[-._]?]+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", account)) {
            if (account.length() < 4 || account.length() > 81) {
                showToast(activity.getString(R.string.username_format_error_tip));
                AppLogger.log( "ForgetPwdPresenter","modifyPasswordByVerify >>> ! "+activity.getString(R.string.username_format_error_tip));
                return false;
            }

            if (!isPasswordValid(newPassword, confirmPassword)) {
                return false;
            }
            type = 2;
        } else {
            showToast(activity.getString(R.string.username_format_error_tip));
            AppLogger.log( "ForgetPwdPresenter","modifyPasswordByVerify >>> !! "+activity.getString(R.string.username_format_error_tip));
            return false;
        }
        // type is always 3 or 2 here, because every other path has already returned false.
        return submitModifyRequest(type, account, newPassword, verifyCode);
    }

}
