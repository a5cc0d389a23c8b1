/*
 * Checks the VR playback screens: the demo opened from the experience list and served by the demo
 * server, and a signed-in camera's VR view. Each must first show a frame, then switch modes
 * through pop-up icons. press opens a pop-up, touches one icon and waits for GlRenderer.angle to
 * reach the expected mode number. VrVideoView.frameHeight and GlRenderer.angle are static and
 * carry over between tests, so frameHeight is reset before each one.
 */
package com.zaldefen.ulifeplus.ui.vr;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.zaldefen.gl.GlRenderer;
import com.zaldefen.gl.VrVideoView;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.Start;
import com.zaldefen.ulifeplus.ui.main.ExperienceActivityCM;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The VR views: the demo the experience list opens, and a camera's VR view; pictures, mode switch. */
@RunWith(RobolectricTestRunner.class)
public class VrScreensTest {

    @Before
    public void forgetTheLastTestsState() {
        Screens.forgetTheLastTestsState();
        // frameHeight above zero signals that a frame has arrived, so it must start at 0 in every
        // test.
        VrVideoView.frameHeight = 0;
    }

    @After
    public void closeTheConnections() {
        Screens.closeTheDevices();
    }

    /** Clicks a view, then holds an icon of the pop-up that opens; whether the renderer gets this mode. */
    private static boolean press(Activity screen, int opener, int icon, int mode) {
        screen.findViewById(opener).performClick();
        // The pop-up is the latest one the application shows; the icon is looked up in its content
        // view.
        View view = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(icon);
        // A single ACTION_DOWN at (5, 5) is the whole touch sent to the icon.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        return Screens.idleUntil(() -> GlRenderer.angle == mode); // the frames decoded meanwhile carry it too
    }

    @Test
    public void theDemoPlaysAndSwitchesMode() throws Exception {
        VrDemoServer server = Start.vrDemoServer(); // as the start brings it up
        try {
            ExperienceActivityCM list = Screens.open(ExperienceActivityCM.class,
                    new Intent(RuntimeEnvironment.getApplication(), ExperienceActivityCM.class));
            list.findViewById(R.id.item_one).performClick();
            VrDemoActivityCM demo = Screens.open(VrDemoActivityCM.class, Screens.next(list));
            assertTrue(Screens.idleUntil(() -> VrVideoView.frameHeight > 0));
            assertTrue(press(demo, R.id.show_tv, R.id.mode_two, 1)); // the bucket view
        } finally {
            // The server is stopped in finally, so a failed assertion doesn't leave it running for
            // later tests.
            server.stop();
        }
    }

    @Test
    public void aCamerasVrViewPlaysAndSwitchesMode() {
        Screens.signIn("vr@example.com", "pass1234", "A99762101001");
        // as the device list opens a VR camera of type 4
        VrPlayActivityCM vr = Screens.open(VrPlayActivityCM.class, new Intent(RuntimeEnvironment.getApplication(), VrPlayActivityCM.class)
                .putExtra("EXTRA_DEVICE_ID", "A99762101001").putExtra("deviceName", "VR").putExtra("type", 0)
                .putExtra("isPlatDevOnline", true));
        assertTrue(Screens.idleUntil(() -> VrVideoView.frameHeight > 0));
        assertTrue(press(vr, R.id.show_tv, R.id.show_two, 6)); // lying on its side: the view angle
        // Asking for 6, which the angle already holds, makes this wait end at once. The hoisting
        // is proved by the next press, where mode_four must then give 4.
        press(vr, R.id.mode_tv, R.id.hoist_img, 6);
        assertTrue(press(vr, R.id.show_tv, R.id.mode_four, 4)); // hoisted: four views
    }

    @Test
    public void closingACamerasVrViewStopsItsStream() {
        Screens.signIn("vrclose@example.com", "pass1234", "A99762101001");
        // Stream threads left by earlier screens are recorded, so only threads this screen started
        // must end.
        Set<Thread> before = streams(); // left by earlier screens, if any
        ActivityController<VrPlayActivityCM> vr = Robolectric.buildActivity(VrPlayActivityCM.class,
                new Intent(RuntimeEnvironment.getApplication(), VrPlayActivityCM.class)
                        .putExtra("EXTRA_DEVICE_ID", "A99762101001").putExtra("deviceName", "VR").putExtra("type", 0)
                        .putExtra("isPlatDevOnline", true)).setup();
        assertTrue(Screens.idleUntil(() -> VrVideoView.frameHeight > 0));
        // Pauses, stops and destroys in that order, as when the user leaves the screen.
        vr.pause().stop().destroy();
        // the stand-in camera sends frames on a thread of its own while a stream is open
        assertTrue(Screens.idleUntil(() -> before.containsAll(streams())));
    }

    private static Set<Thread> streams() {
        // Collects live threads named "standin-stream". Comparing Thread objects, not names, tells
        // new threads from old ones with the same name.
        Set<Thread> streams = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.isAlive() && "standin-stream".equals(t.getName())) streams.add(t);
        }
        return streams;
    }
}
