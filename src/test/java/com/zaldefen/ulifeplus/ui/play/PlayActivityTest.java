package com.zaldefen.ulifeplus.ui.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obravia.platform.device.jni.StandInCamera;
import com.zaldefen.ulifeplus.R;
import com.zaldefen.ulifeplus.Screens;

import java.io.File;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Live view of the stand-in cameras: pictures, snapshot, recording, quality, talk, PTZ, offline state. */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    private static final String CAM = "A99762101001";

    @Before
    public void forgetTheLastTestsState() {
        Screens.forgetTheLastTestsState();
    }

    @After
    public void letTheBindingsTakeTapsAgain() {
        Screens.closeTheDevices();
    }

    /** The live screen as the device list opens it, once pictures arrive. */
    private static PlayActivityCM play(String user, String id) {
        // Signing in binds the given device id to the user before the screen opens.
        Screens.signIn(user, "pass1234", id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivityCM.class)
                .putExtra("EXTRA_DEVICE_ID", id).putExtra("EXTRA_DEC_CHN", 0);
        return Screens.open(PlayActivityCM.class, intent);
    }

    /** The first picture waits on the camera's connection and stream start; on a loaded machine a
     *  start can be lost, and the view is asked to start again, as its replay does. */
    private static boolean playing(PlayActivityCM play) {
        // Allows up to three waits, and startVideo is called again after each one that fails. A
        // lost start therefore costs one more round, and false comes back only when all three
        // waits fail.
        for (int i = 0; i < 3; i++) {
            if (Screens.idleUntil(() -> play.mMutilViewPlayView.getSingleView().getVideoStatus() == 22)) {
                return true;
            }
            play.mMutilViewPlayView.getSingleView().startVideo();
        }
        return false;
    }

    /** A state button's icon, which takes its taps. */
    private static View icon(PlayActivityCM play, int button) {
        // Taps go to the child with id android.R.id.button1 inside the state button, not to the
        // button's container.
        return play.findViewById(button).findViewById(android.R.id.button1);
    }

    private static String toastAfter(Runnable action) {
        // Resetting first means a toast from an earlier step cannot be taken for this action's
        // toast.
        ShadowToast.reset();
        action.run();
        ShadowLooper.idleMainLooper(); // lets the bindings take taps again
        // The toast can be posted after work that the action starts, so the latest toast is
        // awaited before its text is read.
        Screens.idleUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void picturesArriveAndASnapshotIsSaved() {
        PlayActivityCM play = play("snap@example.com", CAM);
        assertTrue(playing(play));
        String toast = toastAfter(() -> icon(play, R.id.sb_capture).performClick());
        String prefix = play.getString(R.string.save_pic_path);
        // The toast text is the save_pic_path prefix followed by the file path, so cutting off the
        // prefix gives the snapshot file. The toast is also the assert message, so a failure shows
        // what was said.
        assertTrue(toast, toast.startsWith(prefix));
        File shot = new File(toast.substring(prefix.length()));
        // The file can still be in writing after the toast, so a non-zero length is awaited.
        assertTrue(Screens.idleUntil(() -> shot.length() > 0));
    }

    @Test
    public void aRecordingIsSaved() {
        PlayActivityCM play = play("record@example.com", CAM);
        assertTrue(playing(play));
        play.findViewById(R.id.ibtn_play_record).performClick();
        ShadowLooper.idleMainLooper();
        // The record button shows the recording state through its selected flag.
        assertTrue(play.findViewById(R.id.ibtn_play_record).isSelected());
        // Waiting for a record time above zero means the second tap stops a recording that already
        // has content.
        Screens.idleUntil(() -> play.mMutilViewPlayView.getSingleView().getRecordTime() > 0);
        String toast = toastAfter(() -> play.findViewById(R.id.ibtn_play_record).performClick());
        String prefix = play.getString(R.string.save_video_path);
        assertTrue(toast, toast.startsWith(prefix));
        // Uses the same prefix scheme as the snapshot, with save_video_path. Here the file must
        // already have content when the toast shows.
        assertTrue(new File(toast.substring(prefix.length())).length() > 0);
    }

    @Test
    public void qualityTalkAndPtzReachTheCamera() {
        PlayActivityCM play = play("controls@example.com", CAM);
        assertTrue(playing(play));
        StandInCamera camera = StandInCamera.find(CAM);
        // The quality value from before the tap is kept, and the test waits for the camera to hold
        // a different one, so any change passes.
        String quality = camera.value("un_stream_quality");
        play.findViewById(R.id.tv_video_quality).performClick();
        assertTrue(Screens.idleUntil(() -> !quality.equals(camera.value("un_stream_quality"))));

        View speaker = icon(play, R.id.sb_speaker); // hold to talk: the words go as a file
        // A down and up 10 ms apart at (5, 5) make a short hold, and the camera then records a
        // talk_file value.
        speaker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        speaker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(Screens.idleUntil(() -> camera.value("talk_file") != null));

        play.findViewById(R.id.ibtn_play_ptz).performClick();
        View pad = play.findViewById(R.id.rl_play_ptz_content);
        // The pad is laid out at 200 by 200 by hand so the touch point is defined. The tap at
        // (105, 20), near the middle of the top edge, must make the camera record un_direction as
        // "1".
        pad.layout(0, 0, 200, 200);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 105, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 105, 20, 0));
        assertTrue(Screens.idleUntil(() -> "1".equals(camera.value("un_direction"))));
    }

    @Test
    public void turningToLandscapeSwapsTheControlBars() {
        Screens.signIn("turn@example.com", "pass1234", CAM);
        // Built through an ActivityController instead of Screens.open so the same screen can go
        // through a configuration change; setup() runs it up to resumed and visible.
        ActivityController<PlayActivityCM> screen = Robolectric.buildActivity(PlayActivityCM.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayActivityCM.class).putExtra("EXTRA_DEVICE_ID", CAM)).setup();
        assertEquals(View.GONE, screen.get().findViewById(R.id.ll_land_ctrl).getVisibility());
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.fl_play_bottom_content).getVisibility());
        // The "+land" qualifier makes the next configuration change deliver landscape.
        // configurationChange returns the activity that handles it, so views are read from land.
        RuntimeEnvironment.setQualifiers("+land");
        PlayActivityCM land = screen.configurationChange().get();
        assertEquals(View.VISIBLE, land.findViewById(R.id.ll_land_ctrl).getVisibility());
        assertTrue(land.findViewById(R.id.ll_land_ctrl).isEnabled());
        assertEquals(View.GONE, land.findViewById(R.id.fl_play_bottom_content).getVisibility());
    }

    @Test
    public void anOfflineCameraShowsItsState() {
        // Uses a different id from CAM, which this test expects to be offline. No wait for
        // pictures is made here.
        PlayActivityCM play = play("offline@example.com", "A99762101003");
        assertEquals(View.VISIBLE, play.findViewById(R.id.rl_dev_switch).getVisibility());
        assertEquals(play.getString(R.string.dev_camera_already_offline),
                ((TextView) play.findViewById(R.id.tv_camera_status)).getText().toString());
    }
}
