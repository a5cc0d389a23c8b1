package com.zaldefen.ulifeplus.ui.signup;

public class SignUpContract {
    interface SignUpView {
        /**
         * enabled is true after a failed verify-code request and false when a request is sent.
         */
        void setGetVerifyCodeEnabled(boolean enabled);
        void onVerifyCodeSent();
    }


}
