/*
 * Navigation callbacks SplashPresenter uses to leave the splash screen.
 */
package com.zaldefen.ulifeplus.ui.splash;

public class SplashContract {
    interface SplashView {

        void goToLogin();

        void goToUserGuide();

        void goToLoginWithCode(int code);
    }


}
