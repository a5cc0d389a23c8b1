package com.zaldefen.ulifeplus.ui.login;

import static org.junit.Assert.assertEquals;

import com.obravia.platform.api.request2.ApiResult;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.data.PlatformModule;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging in through the login screen, in a JVM of its own: no other test's session can answer it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void logInWithTheRightAndAWrongPassword() {
        PlatformModule module = PlatformModule.getInstance();
        Screens.await(module, ApiResult.Command.appGetBSAddress, module::resetSession);
        Screens.await(module, ApiResult.Command.regist, () -> module.register(0, "s7login@test.com", "login1234", "", "", ""));
        assertEquals(AccountScreensTest.string(R.string.error_code_10088), AccountScreensTest.logIn("s7login@test.com", "login9999"));
        assertEquals(MainActivityCM.class.getName(), AccountScreensTest.logIn("s7login@test.com", "login1234"));
    }
}
