/*
 * Checks that both demo devices reached from the experience list start playing. After logging in,
 * item_fou is tapped and the camera screen it opens must report video status 22 in its single
 * view. Then NvrFourExpActivity.device must report platform-online before item_thr is tapped, and
 * every child of the four-view layout must reach the same status. Each wait's result is asserted,
 * so a timeout fails the test, naming the channel index for the NVR.
 */
package com.zaldefen.ulifeplus.ui.main;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zaldefen.media.player.MultiVideoPlayView;
import com.zaldefen.media.player.nvr.FourNvrPlayView;
import com.zaldefen.media.player.nvr.NvrPlayerView;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;
import com.zaldefen.ulifeplus.ui.nvr.experience.NvrFourExpActivity;
import com.zaldefen.ulifeplus.ui.play.experience.PlayExpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The experience list opens the demo camera's live view and the demo NVR's four views, each playing
 *  (its VR demos: ui/vr/VrScreensTest). */
@RunWith(RobolectricTestRunner.class)
public class ExperienceTest {

    @Test
    public void theDemoDevicesPlay() {
        Screens.logIn("demo@example.com", "pass1234"); // the list is reached from the device list
        ExperienceActivityCM list = Screens.open(ExperienceActivityCM.class,
                new Intent(RuntimeEnvironment.getApplication(), ExperienceActivityCM.class));

        list.findViewById(R.id.item_fou).performClick();
        PlayExpActivity ipc = Screens.open(PlayExpActivity.class, Screens.next(list));
        MultiVideoPlayView view = ipc.findViewById(R.id.mutil_view_play_view);
        // idleUntil keeps the loopers running until the status is reached or it gives up.
        assertTrue(Screens.idleUntil(() -> view.getSingleView().getVideoStatus() == 22));

        // NvrFourExpActivity.device is a static field, readable before its screen is opened.
        assertTrue(Screens.idleUntil(() -> NvrFourExpActivity.device.isPlatDevOnline())); // its channels made
        list.findViewById(R.id.item_thr).performClick();
        NvrFourExpActivity nvr = Screens.open(NvrFourExpActivity.class, Screens.next(list));
        FourNvrPlayView four = nvr.findViewById(R.id.nvr_playView);
        // The loop follows the layout's child count rather than a fixed number of channels.
        for (int i = 0; i < four.getChildCount(); i++) {
            NvrPlayerView channel = (NvrPlayerView) four.getChildAt(i);
            assertTrue("channel " + i, Screens.idleUntil(() -> channel.getVideoStatus() == 22));
        }
    }
}
