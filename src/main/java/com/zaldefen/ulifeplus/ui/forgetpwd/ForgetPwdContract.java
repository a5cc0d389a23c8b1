/*
 * Holds the view callback that runs once a verification code is sent.
 */
package com.zaldefen.ulifeplus.ui.forgetpwd;

public class ForgetPwdContract {

    interface ForgetPwdView {
        void onVerifyCodeSent();
    }
}
