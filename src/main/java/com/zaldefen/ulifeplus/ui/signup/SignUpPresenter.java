/*
 * Validates sign-up and verify-code input for a phone or email account and sends the requests
 * through dataManager, reporting problems as toasts. signUp and sendVerifyCode classify the
 * account the same way: the phone pattern is tried only while UlifeplusApp.instance.initialized is
 * true, then the email pattern, and anything else is rejected. Replies come back later in
 * onResponse, which re-enables the verify-code control on failure, tells the view when a code was
 * sent, and moves to the login screen after a successful registration. lastSendTime throttles
 * verify-code requests across calls.
 */
package com.zaldefen.ulifeplus.ui.signup;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.login.LoginActivityCM;
import com.zaldefen.ulifeplus.util.AppUtils;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.RegexUtil;

import ulife.zaldefen.com.loglib.AppLogger;

public class SignUpPresenter extends BasePresenter<SignUpContract.SignUpView> {

  /**
   * Millisecond timestamp of the last verify-code request allowed through; starting at 0 lets the
   * first request pass.
   */
  private long lastSendTime = 0;

  // allows at most one verify code request every 2 seconds
  private boolean canSend() {
    // The timestamp changes only when a request passes, so refused taps do not extend the wait;
    // exactly 2000 ms is still refused, e.g. sent at 10000, a retry at 12000 fails and one at
    // 12001 passes.
    long l = System.currentTimeMillis() - lastSendTime;
    if (l > 2000) {
      lastSendTime = System.currentTimeMillis();
      return true;
    } else {
      return false;
    }
  }

  /**
   * When throttled this returns false without sending anything, and setGetVerifyCodeEnabled(false) is called
   * only when a request actually goes out.
   */
  private boolean requestVerifyCode(int to, String val, int utilType) {
    if (!canSend()) return false;
    view.setGetVerifyCodeEnabled(false);
    // The boolean from dataManager is returned unchanged; the server outcome arrives later in
    // onResponse under the getVerifyCode command.
    return dataManager.getVerifyCode(to, val, utilType);
  }

  /**
   * Called by signUp only after the account and passwords pass their checks; exactly one of cc_pn
   * and email holds the account and the other stays empty. The reply arrives in onResponse under
   * the regist command.
   */
  private boolean requestRegister(
          int accountType,
          String account,
          String password,
          String cc_pn,
          String email,
          String verifyCode) {
    onScanSuccess();
    return dataManager.register(accountType, account, password, cc_pn, email, verifyCode);
  }

  private boolean isPasswordValid(String password, String passwordAgain) {

    if (!password.equals(passwordAgain)) {
      showToast(activity.getString(R.string.sign_up_input_password_again_error_tip));
      return false;
    }

    // Rejects passwords made only of lowercase letters, only uppercase letters or only digits, and
    // any that are not 8 to 16 ASCII letters or digits: "abcdefgh" and "Abcd12!x" fail, "abcd1234"
    // passes.
    if (RegexUtil.matches("^([a-z]+|[A-Z]+|[0-9]+)$", password) || !RegexUtil.matches("^[A-Za-z0-9]{8,16}$", password)) {
      showToast(activity.getString(R.string.password_format_error_tip));
      return false;
    }

    return true;
  }

  /**
   * Appends one clickable span per name after the agreements tip, with the and string between
   * neighbours but not after the last, so two names give tip, first, and, second. The names are
   * lowercased inside the caller's own array, and onClickListeners needs at least as many entries
   * as classNames.
   */
  public SpannableStringBuilder buildAgreementText(String[] classNames, View.OnClickListener[] onClickListeners) {
    SpannableStringBuilder sb = new SpannableStringBuilder();

    String start = activity.getResources().getString(R.string.sign_up_agreements_tip);
    String and = activity.getResources().getString(R.string.and);
    sb.append(start);

    for (int i = 0; i < classNames.length; i++) {
      classNames[i] = classNames[i].toLowerCase();
      sb.append(AppUtils.makeClickableSpan(activity, classNames[i], onClickListeners[i]));

      if (i < classNames.length - 1) {
        sb.append(and);
      }

    }
    return sb;
  }

  /**
   * Returns the localized phone or email label for the kind of account entered, using the same
   * patterns as signUp, or an empty string when neither matches.
   */
  public String validateAccount(String account) {
    String errorTip = "";

    if (UlifeplusApp.instance.initialized && RegexUtil.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|(1[0-9][0-9])|(147))\\d{8}$", account)) {
      errorTip = activity.getString(R.string.phone);
    } else
    if (RegexUtil.matches("^[[a-z0-9A-Z]+[-._]?]+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", account)) {
      errorTip = activity.getString(R.string.email);
    }

    return errorTip;
  }


  @Override
  public void onResponse(ApiResult result) {
    hideLoading();
    ApiResult.Command apiType = result.getCommand();
    // A failed verify-code request calls setGetVerifyCodeEnabled(true) before the toast. Success hands control
    // to the view.
    if (apiType == ApiResult.Command.getVerifyCode) {
      int code = result.getResponseCode();
      if (code != 0) {
        view.setGetVerifyCodeEnabled(true);
        showToast(ErrorMessages.getErrorMessage(code));
      } else {
        view.onVerifyCodeSent();
      }
    } else if (apiType == ApiResult.Command.regist) {
      int code = result.getResponseCode();
      // Only code 0 counts as success; this screen is then replaced by the login screen, while any
      // other code stays here with its error message.
      if (code == 0) {
        showToast(activity.getString(R.string.sign_up_sign_up_success));
        openActivityAndFinish(LoginActivityCM.class);
      } else {

        showToast(ErrorMessages.getErrorMessage(code));
      }

    }
  }

  @Override
  public void onDeviceResult(String uid, DevResult result) {

  }

  public boolean signUp(String account, String verifyCode, String password, String passwordAgain) {

    String cc_pn = "";
    String email = "";
    int accountType = 3;
    // The phone pattern accepts eleven digits starting with 1; phone accounts keep type 3 and go
    // in cc_pn, while email accounts get type 2 and go in email.
    if (UlifeplusApp.instance.initialized && RegexUtil.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|(1[0-9][0-9])|(147))\\d{8}$", account)) {
      if (!isPasswordValid(password, passwordAgain)) return false;
      cc_pn = account;
      accountType = 3;
    } else if (RegexUtil.matches("^[[a-z0-9A-Z]+[-._]?]+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", account)) {
      // The email length is checked before the passwords, so a 64-character email gets the account
      // error even when the passwords also differ.
      if (account.length() < 4 || account.length() > 63) {
        showToast(activity.getString(R.string.account_format_error_tip));
        AppLogger.log("SignUpPresenter", "signUp >>> ! " + activity.getString(R.string.account_format_error_tip));
        return false;
      }
      if (!isPasswordValid(password, passwordAgain)) return false;
      email = account;
      accountType = 2;
    } else {
      showToast(activity.getString(R.string.account_format_error_tip));
      AppLogger.log("SignUpPresenter", "signUp >>> !! " + activity.getString(R.string.account_format_error_tip));
      return false;
    }
    return requestRegister(accountType, account, password, cc_pn, email, verifyCode);
  }

  public boolean sendVerifyCode(String account) {
    if (!TextUtils.isEmpty(account)) {

      int reqType = 3;
      if (UlifeplusApp.instance.initialized && RegexUtil.matches("^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|(1[0-9][0-9])|(147))\\d{8}$", account)) {
        // phone number, keeps request type 3
      } else if (RegexUtil.matches("^[[a-z0-9A-Z]+[-._]?]+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", account)) {
        if (account.length() < 4 || account.length() > 63) {
          showToast(activity.getString(R.string.account_format_error_tip));
          AppLogger.log("SignUpPresenter", "sendVerifyCode >>> ! " + activity.getString(R.string.account_format_error_tip));
          return false;
        }

        reqType = 2;

      } else {
        showToast(activity.getString(R.string.account_format_error_tip));
        AppLogger.log("SignUpPresenter", "sendVerifyCode >>> !! " + activity.getString(R.string.account_format_error_tip));
        return false;
      }

      return requestVerifyCode(reqType, account, 1);
    } else {
      showToast(activity.getString(R.string.sign_up_input_phone_number_or_email));
      return false;
    }

  }


}
