/*
 * Logs in through the login screen after creating the account directly, without opening any
 * sign-up screen. PlatformModule registers the account with a code taken from
 * PlatformServer.newVerifyCode, and AccountScreensTest.logIn is then called twice. A wrong
 * password must yield the error_code_10088 toast, and the right one must open MainActivityCM. A
 * second test checks, from the package manager's resolved entries, that the login screen and the
 * device list are declared singleTask.
 */
package com.zaldefen.ulifeplus.ui.login;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.obravia.platform.api.jni.PlatformServer;
import com.obravia.platform.api.request2.ApiResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Logging in through the login screen, in a JVM of its own: no other test's session can answer it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void logInWithTheRightAndAWrongPassword() {
        PlatformModule module = PlatformModule.getInstance();
        // The BS address reply must arrive before registering, as AccountScreensTest.open does for
        // screens.
        Screens.await(module, ApiResult.Command.appGetBSAddress, module::getBsAddress);
        // newVerifyCode gives a valid code for the account, so the registration succeeds without a
        // screen.
        Screens.await(module, ApiResult.Command.regist, () -> module.register(0, "s7login@test.com", "login1234", "", "",
                PlatformServer.get().newVerifyCode("s7login@test.com")));
        assertEquals(AccountScreensTest.string(R.string.error_code_10088), AccountScreensTest.logIn("s7login@test.com", "login9999"));
        assertEquals(MainActivityCM.class.getName(), AccountScreensTest.logIn("s7login@test.com", "login1234"));
    }

    /** Sign-up and reset reopen login, and a removed device the device list: the screen that is open comes
     *  forward and the ones above it close, so one login screen answers a login and one device list opens. */
    @Test
    public void anOpenLoginOrDeviceListIsBroughtForward() {
        // Each screen's declared launch mode is read from the package manager's resolved entry for
        // an explicit intent.
        for (Class<?> screen : new Class<?>[]{LoginActivityCM.class, MainActivityCM.class}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager()
                    .resolveActivity(intent, 0).activityInfo.launchMode);
        }
    }
}
