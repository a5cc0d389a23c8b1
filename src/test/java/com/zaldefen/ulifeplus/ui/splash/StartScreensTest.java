/*
 * Checks where the launcher screen leads over successive starts within one test, since what one
 * start leaves behind decides the next. The first start shows the guide. After the guide, starts
 * go to login. Once a login has remembered the password, starts go to the device list. launch
 * builds a new SplashActivity each time and returns the class of the screen it starts.
 */
package com.zaldefen.ulifeplus.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;

import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.ui.login.LoginActivityCM;
import com.zaldefen.ulifeplus.ui.main.MainActivityCM;
import com.zaldefen.ulifeplus.ui.splash.userguide.UserGuideActivityCM;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher screen and where it leads: the guide on a first start, login or the device list later. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @Before
    public void grantPermissions() throws Exception {
        // Grants every permission the app's manifest requests, so permission checks pass on each
        // start.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    private static String launch() {
        // setup() runs the splash through create, start and resume; Screens.next gives the intent
        // it started.
        Intent next = Screens.next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        return next.getComponent().getClassName();
    }

    @Test
    public void firstStartShowsTheGuideLaterStartsLoginOrTheDeviceList() {
        assertEquals(UserGuideActivityCM.class.getName(), launch());
        UserGuideActivityCM guide = Screens.open(UserGuideActivityCM.class,
                new Intent(RuntimeEnvironment.getApplication(), UserGuideActivityCM.class));
        ViewPager pages = guide.findViewById(R.id.viewPager);
        // The guide's pages fill after it opens, so the wait is for a first page whose ImageView
        // has a drawable.
        assertTrue(Screens.idleUntil(() -> pages.getChildCount() > 0 && ((ImageView) pages.getChildAt(0)).getDrawable() != null)); // its picture
        guide.findViewById(R.id.btn_start).performClick();
        // btn_start ends the guide and must start login.
        assertEquals(LoginActivityCM.class.getName(), Screens.next(guide).getComponent().getClassName());

        // later starts: the guide is not shown again; once logged in with the password remembered,
        // the device list opens
        assertEquals(LoginActivityCM.class.getName(), launch());
        // The account goes through Screens.signIn first. The login form is then filled with the
        // same user and password.
        Screens.signIn("s7start@test.com", "start1234");
        LoginActivityCM login = Screens.open(LoginActivityCM.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivityCM.class));
        ((EditText) login.findViewById(R.id.et_userName)).setText("s7start@test.com");
        ((EditText) login.findViewById(R.id.et_password)).setText("start1234");
        // A single click ticks remember-password, which the last launch needs in order to go
        // straight to the device list.
        login.findViewById(R.id.cbox_remPwd).performClick();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(MainActivityCM.class.getName(), Screens.next(login).getComponent().getClassName());

        assertEquals(MainActivityCM.class.getName(), launch());
    }
}
