/*
 * Drives the account screens the way a user would. Each test opens an activity through open, which
 * first waits for the platform's BS address reply. It then types into fields and taps with click,
 * which idles the main looper after each tap. Results are read from one of three places: the
 * latest toast (toastAfter), the verification code logged under the "PlatformServer" tag
 * (verifyCode), or the next started activity's intent. logIn is package-visible because LoginTest
 * reuses it, and string is shared the same way. The @After logout runs after every test, whatever
 * it did, so a session opened in one test is gone before the next one opens a screen.
 */
package com.zaldefen.ulifeplus.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.obravia.platform.api.jni.PlatformServer;
import com.obravia.platform.api.request2.ApiResult;
import com.sun.net.httpserver.HttpServer;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.ui.about.AboutActivityCM;
import com.zaldefen.ulifeplus.ui.forgetpwd.ForgetPwdActivityCM;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.ui.modifypsw.ModifyPswActivityCM;
import com.zaldefen.ulifeplus.ui.signup.SignUpActivityCM;
import com.zaldefen.ulifeplus.ui.update.UpdateActivityCM;
import com.zaldefen.ulifeplus.ui.webpage.WebPageActivityCM;
import com.zaldefen.ulifeplus.util.PrefsUtil;
import com.zaldefen.ulifeplus.views.NetCheckStatusView;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The account screens (sign up, login, forgotten and changed password, network check) and about / update. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /** Opens a screen as the app does, with the platform session up (as the splash leaves it). */
    private static <T extends Activity> T open(Class<T> screen) {
        PlatformModule module = PlatformModule.getInstance();
        // Waits for the appGetBSAddress result before the activity is created, so every request
        // the screen sends comes after that reply has arrived.
        Screens.await(module, ApiResult.Command.appGetBSAddress, module::getBsAddress);
        return Screens.open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Taps a view and lets the main looper run (the tap's debounce is lifted there). */
    private static void click(Activity screen, int view) {
        screen.findViewById(view).performClick();
        ShadowLooper.idleMainLooper();
    }

    static String string(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    private static String toastAfter(Runnable action) {
        // Resetting first keeps a toast from an earlier step from ending the wait. If idleUntil
        // gives up, the toast text is still null and null is returned, so the caller's
        // assertEquals fails with that value.
        ShadowToast.reset();
        action.run();
        Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Asks for a verification code on the screen and reads the one the platform stand-in logged. */
    private static String verifyCode(Activity screen, String account) {
        type(screen, R.id.et_account, account);
        // The log is searched only for lines written after this clear.
        ShadowLog.clear(); // the code this request mails, not one mailed before
        click(screen, R.id.btn_getVerifyCode);
        String prefix = "verification code for " + account + ": ";
        // A one-element array because the lambda below may only capture effectively final locals;
        // it stores the code it finds there.
        String[] code = new String[1];
        // reduce((a, b) -> b) keeps the last matching line, so the newest code wins if several
        // were logged. The code is whatever follows the prefix: a line "verification code for x:
        // 123456" yields "123456".
        assertTrue(Screens.idleUntil(() -> ShadowLog.getLogsForTag("PlatformServer").stream()
                .filter(l -> l.msg.startsWith(prefix)).reduce((a, b) -> b)
                .map(l -> code[0] = l.msg.substring(prefix.length())).isPresent()));
        return code[0];
    }

    /** Logs in on the login screen; the screen it opens, or null with the error toast shown. */
    static String logIn(String user, String password) {
        LoginActivityCM login = open(LoginActivityCM.class);
        type(login, R.id.et_userName, user);
        type(login, R.id.et_password, password);
        // Only a toast raised by this login attempt can end the wait below.
        ShadowToast.reset();
        click(login, R.id.btn_login);
        Intent[] next = new Intent[1];
        // The wait stops at a toast or a started activity. The next[0] != null test comes before
        // the call because getNextStartedActivity removes the intent it returns; calling it again
        // would lose the one already found.
        Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null
                || next[0] != null || (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        // When an activity was started, its class name is returned even if a toast also appeared.
        return next[0] == null ? ShadowToast.getTextOfLatestToast() : next[0].getComponent().getClassName();
    }

    /** The system destroys a screen that finished itself; then the app runs on for a minute. */
    private static void closeAndRunOn(Activity screen) {
        // The screen must have finished itself. callActivityOnDestroy then does what the system
        // would, and sixty seconds of main-looper time run any delayed work the screen left
        // posted, so a crash in it after destruction fails the test.
        assertTrue(screen.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
    }

    /** Each test's account leaves the app, as a logout would, so its session answers no other test. */
    @After
    public void logOut() {
        // Idling afterwards lets the work the logout posts finish before the next test starts.
        PlatformModule.getInstance().logout(RuntimeEnvironment.getApplication(), true);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signUpANewAccount() {
        // Sign-up is checked end to end: a wrong code is refused, the right code succeeds, login
        // opens, and the new account then logs in to the device list.
        SignUpActivityCM signUp = open(SignUpActivityCM.class);
        String code = verifyCode(signUp, "s7new@test.com");
        // Appending a digit makes the code wrong while every field stays filled, so the button is
        // enabled and the error toast comes from the platform's answer.
        type(signUp, R.id.et_verifyCode, code + "0");
        type(signUp, R.id.et_inputPwd, "newpass12");
        type(signUp, R.id.et_inputPwdAgain, "newpass12");
        click(signUp, R.id.cbox_readAgreement);
        assertTrue(signUp.findViewById(R.id.btn_signUp).isEnabled());
        assertEquals(string(R.string.error_code_10089), toastAfter(() -> click(signUp, R.id.btn_signUp)));
        type(signUp, R.id.et_verifyCode, code);
        assertEquals(string(R.string.sign_up_sign_up_success), toastAfter(() -> click(signUp, R.id.btn_signUp)));
        // A successful sign-up starts the login screen.
        assertEquals(LoginActivityCM.class.getName(), Screens.next(signUp).getComponent().getClassName());
        closeAndRunOn(signUp); // mid-countdown
        assertEquals(MainActivityCM.class.getName(), logIn("s7new@test.com", "newpass12"));
    }

    @Test
    public void signUpRefusesEmptyAndMalformedFields() {
        // Each step clears the error just checked so that the next click hits only the next rule.
        // The order is: empty account, agreement not ticked, malformed account, mismatched repeat
        // password, then a password of letters only.
        SignUpActivityCM signUp = open(SignUpActivityCM.class);
        // With the account field empty, asking for a code only shows a prompt.
        assertEquals(string(R.string.sign_up_input_phone_number_or_email),
                toastAfter(() -> click(signUp, R.id.btn_getVerifyCode)));
        type(signUp, R.id.et_account, "not-an-address");
        type(signUp, R.id.et_verifyCode, "123456");
        type(signUp, R.id.et_inputPwd, "newpass12");
        type(signUp, R.id.et_inputPwdAgain, "newpass12");
        assertEquals(false, signUp.findViewById(R.id.btn_signUp).isEnabled()); // agreement not accepted
        click(signUp, R.id.cbox_readAgreement);
        assertEquals(string(R.string.account_format_error_tip), toastAfter(() -> click(signUp, R.id.btn_signUp)));
        type(signUp, R.id.et_account, "s7bad@test.com");
        // From here the account is well formed, so the next refusal must be for the repeated
        // password.
        type(signUp, R.id.et_inputPwdAgain, "newpass13");
        assertEquals(string(R.string.sign_up_input_password_again_error_tip), toastAfter(() -> click(signUp, R.id.btn_signUp)));
        type(signUp, R.id.et_inputPwd, "onlyletters");
        type(signUp, R.id.et_inputPwdAgain, "onlyletters");
        assertEquals(string(R.string.password_format_error_tip), toastAfter(() -> click(signUp, R.id.btn_signUp)));
    }

    @Test
    public void forgottenPasswordIsResetWithTheVerificationCode() {
        Screens.signIn("s7forgot@test.com", "forgot123");
        ForgetPwdActivityCM forgot = open(ForgetPwdActivityCM.class);
        // The code this screen requested is typed straight back into it.
        type(forgot, R.id.et_verifyCode, verifyCode(forgot, "s7forgot@test.com"));
        type(forgot, R.id.et_inputPwd, "renewed99");
        type(forgot, R.id.et_inputPwdAgain, "renewed99");
        assertEquals(string(R.string.forget_pwd_reset_success), toastAfter(() -> click(forgot, R.id.btn_submit)));
        assertEquals(LoginActivityCM.class.getName(), Screens.next(forgot).getComponent().getClassName());
        closeAndRunOn(forgot); // mid-countdown
        // Logging in with the new password is what proves the reset took effect.
        assertEquals(MainActivityCM.class.getName(), logIn("s7forgot@test.com", "renewed99"));
    }

    @Test
    public void passwordIsChangedWhileLoggedIn() {
        Screens.signIn("s7change@test.com", "change123");
        ModifyPswActivityCM change = Screens.open(ModifyPswActivityCM.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPswActivityCM.class));
        // The old password must be typed correctly for the change to be accepted.
        type(change, R.id.et_old_psw, "change123");
        type(change, R.id.et_new_psw, "changed456");
        type(change, R.id.et_new_psw_again, "changed456");
        assertEquals(string(R.string.modify_success), toastAfter(() -> click(change, R.id.btn_save_psw)));
        assertEquals(LoginActivityCM.class.getName(), Screens.next(change).getComponent().getClassName());
        PlatformModule module = PlatformModule.getInstance();
        // After the change, a direct login with the old password returns response code -10088
        // instead of succeeding.
        assertEquals(-10088, Screens.await(module, ApiResult.Command.login, () -> module.login("s7change@test.com", "change123")).getResponseCode());
        // The new password logs in to the device list.
        assertEquals(MainActivityCM.class.getName(), logIn("s7change@test.com", "changed456"));
    }

    @Test
    public void networkCheckShowsEachServersReachability() {
        // Checks the network-check screen's result.
        NetCheckActivity check = open(NetCheckActivity.class);
        TextView status = check.findViewById(R.id.tv_check_status);
        // The check is over once the spinner turns INVISIBLE; only then are the statuses final.
        assertTrue(Screens.idleUntil(() -> check.findViewById(R.id.iv_check_spin).getVisibility() == View.INVISIBLE));
        // Both cgsa and ups must be reachable.
        assertEquals(NetCheckStatusView.STATUS_OK, ((NetCheckStatusView) check.findViewById(R.id.netcheck_cgsa)).getCheckStatus());
        assertEquals(NetCheckStatusView.STATUS_OK, ((NetCheckStatusView) check.findViewById(R.id.netcheck_ups)).getCheckStatus());
        // cms may go either way; the summary text must agree with it. STATUS_OK shows "PASS",
        // anything else shows "FAIL".
        int cms = ((NetCheckStatusView) check.findViewById(R.id.netcheck_cms)).getCheckStatus();
        assertEquals(cms == NetCheckStatusView.STATUS_OK ? "PASS" : "FAIL", status.getText().toString());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheUserAgreement() {
        AboutActivityCM about = open(AboutActivityCM.class);
        // The about screen shows the version name.
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tv_versionName)).getText().toString());
        click(about, R.id.btn_user_agreement);
        Intent next = Screens.next(about);
        WebPageActivityCM page = Screens.open(WebPageActivityCM.class, next);
        assertEquals(string(R.string.user_agreement), ((TextView) page.findViewById(R.id.text_title)).getText().toString());
        // The title and the loaded URL both come from string resources, so the test follows any
        // change to them.
        assertEquals(string(R.string.user_agreement_url), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void anUpdateIsOfferedWhenThePlatformHasANewerVersion() throws Exception {
        // Binding loopback port 0 lets the system choose a free port, which is read back when the
        // URL is built.
        HttpServer apk = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Answers /app.apk with status 200, a Content-MD5 header and length -1, which in
        // HttpExchange means no response body.
        apk.createContext("/app.apk", exchange -> {
            exchange.getResponseHeaders().add("Content-MD5", "0123456789abcdef0123456789abcdef");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        apk.start();
        try {
            String url = "http://127.0.0.1:" + apk.getAddress().getPort() + "/app.apk";
            // The newer version (2, "1.1.0") and its notes are registered before signing in, so
            // the device list finds them when it opens and starts the update screen.
            PlatformServer.get().setAppVersion(RuntimeEnvironment.getApplication().getPackageName(), 2, "1.1.0", url, "Faster live view");
            Screens.signIn("s7update@test.com", "update123");
            MainActivityCM main = Screens.open(MainActivityCM.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainActivityCM.class));
            Intent next = Screens.next(main);
            assertEquals(UpdateActivityCM.class.getName(), next.getComponent().getClassName());
            UpdateActivityCM update = Screens.open(UpdateActivityCM.class, next);
            assertTrue(((TextView) update.findViewById(R.id.tv_versionName)).getText().toString().endsWith("1.1.0"));
            assertEquals("Faster live view", ((TextView) update.findViewById(R.id.tv_updateContent)).getText().toString());
            assertEquals(string(R.string.update_downloading_tip), toastAfter(() -> click(update, R.id.btn_update)));
            DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
            // The stored value has "1.1.0_" before the download id: "1.1.0_7" becomes 7, which is
            // used to look up the enqueued request.
            long id = Long.parseLong(PrefsUtil.getString(PrefsUtil.PrefKey.DOWNLOAD_ID, "").replace("1.1.0_", ""));
            // The download must point at this test's server URL.
            assertEquals(url, shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());
        } finally {
            // Stopping in finally, with no delay, frees the port even when an assertion fails.
            apk.stop(0);
        }
    }
}
