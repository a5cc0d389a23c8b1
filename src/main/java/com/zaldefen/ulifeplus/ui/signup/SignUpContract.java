package com.zaldefen.ulifeplus.ui.signup;

public class SignUpContract {
    interface SignUpView {
        /**
         * isError is true after a failed verify-code request and false when a request is sent.
         */
        void setLoading(boolean isError);
        void onVerifyCodeSent();
    }


}
