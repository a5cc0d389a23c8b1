/*
 * Validates login input, runs the login through the data manager, handles its results for the
 * login screen, and stores or restores the saved credentials. login checks the user name as a
 * phone number or an e-mail, checks the password format, and hands over to doLogin. doLogin either
 * logs in at once or first requests the server address, and keeps the credentials in fields so
 * onResponse can finish the login when the address arrives. On success the token and the encrypted
 * credentials are saved and the main screen replaces this one.
 */
package com.zaldefen.ulifeplus.ui.login;

import android.text.TextUtils;

import com.obravia.platform.api.request2.ApiResult;
import com.obravia.platform.api.request2.LoginRequest2;
import com.obravia.platform.device.result.DevResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.UlifeplusApp;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.ui.base.BasePresenter;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.util.CryptoUtil;
import com.zaldefen.ulifeplus.util.ErrorMessages;
import com.zaldefen.ulifeplus.util.PrefsUtil;
import com.zaldefen.ulifeplus.util.RegexUtil;

import ulife.zaldefen.com.loglib.AppLogger;

public class LoginPresenter extends BasePresenter<ListenerHolder.StatusListener> {
    /**
     * Set by doLogin and read by onResponse, both to continue after the address request and to
     * save the credentials once a login succeeds.
     */
    private String userName, password;

    /**
     * Method for checking whether password matches the format
     *
     * @param password user entered password
     * @return returns true if valid password or false in case of invalid password
     */
    private boolean checkPassword(String password) {
        // Rejected when the password is only lower-case letters, only upper-case letters or only
        // digits, or is not 8 to 16 letters and digits: abcdefgh and 12345678 fail, Ab1 fails on
        // length, and abc12345 passes.
        if (RegexUtil.matches("^([a-z]+|[A-Z]+|[0-9]+)$", password)
                || !RegexUtil.matches("^[A-Za-z0-9]{8,16}$", password)) {
            // The message text depends on the is_voxx resource flag.
            String passwordFormat = activity.getResources().getBoolean(R.bool.is_voxx) ?
                    activity.getString(R.string.error_code_10110) :
                    activity.getString(R.string.password_format_error_tip);

            showToast(passwordFormat);
            return false;
        }
        return true;
    }

    // Logs in directly when the server address is known, otherwise requests it first;
    // the login then follows in onResponse.
    private boolean doLogin(String userName, String password) {
        onScanSuccess();
        this.userName = userName;
        this.password = password;
        if (PlatformModule.bsAddressReady) {
            // The boolean returned is the data manager's; the login outcome arrives later in
            // onResponse.
            return dataManager.login(userName, password);
        } else {
            return dataManager.getBsAddress();
        }
    }

    @Override
    public void onResponse(ApiResult result) {
        ApiResult.Command command = result.getCommand();
        int response = result.getResponseCode();
        // Results for any other command are ignored.
        if (ApiResult.Command.login == command) {
            hideLoading();
            if (response == 0) {
                // Only response code 0 counts as success, and the token is stored before the
                // credentials.
                PrefsUtil.put("loginToken", ((LoginRequest2) result).userToken);
                // The remember flag comes from isConnected, which reads the remember-password box
                // at the moment the result arrives.
                saveCredentials(userName, password, view.isConnected());
                openActivityAndFinish(MainActivityCM.class);
            } else {
                showToast(ErrorMessages.getErrorMessage(response));
                view.checkPort(response);
            }
        } else if (ApiResult.Command.appGetBSAddress == command) {
            if (response == 0) {
                // Continues the pending login with the stored fields, leaving hideLoading to the
                // login result; if either field is empty, nothing more happens.
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                    dataManager.login(userName, password);
                }
            } else {
                hideLoading();
                showToast(ErrorMessages.getErrorMessage(response));
            }
        }
    }

    /**
     * Stores the encrypted user name and password, the login time their key is derived from, and whether the
     * password is to be remembered.
     *
     * @param user     user name
     * @param password user password
     * @param remember whether the "remember password" check box is checked
     */
    public void saveCredentials(String user, String password, boolean remember) {
        // Each save uses a fresh key derived from the current time; an empty user or password
        // leaves its stored value untouched.
        long loginTime = System.currentTimeMillis();
        String secretKey = CryptoUtil.generateKey(loginTime);
        if (!TextUtils.isEmpty(user)) {
            PrefsUtil.put(PrefsUtil.PrefKey.USER_NAME, CryptoUtil.encrypt(user, secretKey));
        }
        if (!TextUtils.isEmpty(password)) {
            PrefsUtil.put(PrefsUtil.PrefKey.PASSWORD, CryptoUtil.encrypt(password, secretKey));
        }
        PrefsUtil.put(PrefsUtil.PrefKey.LOGIN_TIME, String.valueOf(loginTime));
        PrefsUtil.put(PrefsUtil.PrefKey.REMEMBER_PWD, remember);
    }


    /**
     * Puts the saved user name into the view and, when the password is to be remembered, the saved password too.
     *
     * @return true if the password was restored
     */
    public boolean restoreSavedCredentials() {
        String username = PrefsUtil.get(PrefsUtil.PrefKey.USER_NAME, "");  //username fetch from shared preferene
        String password = PrefsUtil.get(PrefsUtil.PrefKey.PASSWORD, "");   //password fetch from shared preferene
        String loginTime = PrefsUtil.get(PrefsUtil.PrefKey.LOGIN_TIME, "");
        boolean remember = PrefsUtil.get(PrefsUtil.PrefKey.REMEMBER_PWD, false);

        String key = null;
        // The key is built only when a user name and a login time are stored; Long.parseLong
        // throws NumberFormatException if the stored time is not a number.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(loginTime)) {
            key = CryptoUtil.generateKey(Long.parseLong(loginTime));
            view.setHostName(CryptoUtil.decrypt(username, key));
        }
        if (remember) {
            // These conditions include the key's own conditions, so key is never null when the
            // password is decrypted.
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(loginTime)) {
                // Fills the password, ticks remember and enables the login button; true is
                // returned only on this path.
                view.setMessage(CryptoUtil.decrypt(password, key));
                view.setEnabled(true);
                view.setConnected(true);
                return true;
            }
        }
        return false;
    }


    public boolean login(String userName, String password) {
        // Phone-number branch, taken only once the app is initialized; the 1[0-9][0-9] group
        // admits any 11-digit number that starts with 1. Before initialization, such a number
        // falls through to the e-mail check and is rejected.
        if (UlifeplusApp.instance.initialized && RegexUtil.matches(
                "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(17[0,3,5-8])|(18[0-9])|(1[0-9][0-9])|(147))\\d{8}$", userName)) {
            if (!checkPassword(password)) {
                return false;
            }

            return doLogin(userName, password);
        }

        // E-mail branch: letters, digits and some punctuation ending in a letter or digit, an @,
        // dot-separated domain labels and a final part of two or more letters; the whole name must
        // then be 4 to 81 characters long.
        if (RegexUtil.matches("^[[a-z0-9A-Z]+[-._]?]+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$",
                userName)) {
            if (userName.length() < 4 || userName.length() > 81) {
                showToast(activity.getString(R.string.username_format_error_tip));
                AppLogger.log("LoginPresenter", "login >>> ! " + activity.getString(R.string.username_format_error_tip));
                return false;
            }

            if (!checkPassword(password)) {
                return false;
            }
        } else {
            // Any other user name is rejected with a toast and a log entry.
            showToast(activity.getString(R.string.username_format_error_tip));
            AppLogger.log("LoginPresenter", "login >>> !! " + activity.getString(R.string.username_format_error_tip));
            return false;
        }

        return doLogin(userName, password);
    }

    @Override
    public void onDevResult(String uid, DevResult result) {

    }
}
