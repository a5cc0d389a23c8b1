/*
 * Drives CloudMediaPlayer over a file of framed video written here with FrameHeaderBuilder. The
 * test watches the RecEventType events the player's callback reports. waitFor idles the
 * Robolectric main looper between checks, so anything posted there is delivered, and it polls the
 * event list until the wanted type shows up or time runs out. One test cuts a clip and checks its
 * size. The other pauses and resumes playback.
 */
package com.zaldefen.media.player;

import android.os.Looper;

import com.obravia.avplayer.types.RecEventType;
import com.zaldefen.lan.contact.AvType;
import com.zaldefen.lan.entity.AvFrame;
import com.zaldefen.media.player.stream.FrameHeaderBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CloudMediaPlayerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * CopyOnWriteArrayList, because the callback may add events from another thread while waitFor
     * reads the list.
     */
    private final List<RecEventType> events = new CopyOnWriteArrayList<>();

    /** A cloud video of the given seconds: 10 frames a second, one key frame a second. */
    private File video(int seconds) throws Exception {
        File file = tmp.newFile("cloud.h264");
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int n = 0; n < seconds * 10; n++) {
                AvFrame frame = new AvFrame();
                // Every tenth frame is a key frame and timestamps step by 100 ms, so frame n sits
                // at n*100 ms. A 4-second video has frames 0 to 39, with key frames at 0, 10, 20
                // and 30.
                frame.nIFrame = n % 10 == 0;
                frame.nAVType = AvType.VIDEO;
                frame.dwFrameRate = 10;
                frame.dwTimeStamp = n * 100;
                frame.dataLen = 64;
                // Each record is the built header followed by dataLen zero bytes of payload.
                out.write(FrameHeaderBuilder.buildHeader(frame, 320, 240));
                out.write(new byte[frame.dataLen]);
            }
        }
        return file;
    }

    private boolean waitFor(RecEventType type, long ms) throws InterruptedException {
        // Uses wall-clock time and sleeps 20 ms a pass, so work on other threads gets real time to
        // progress between looper idles.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (events.contains(type)) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void savingAClipReportsFinishAndStopsThePlayer() throws Exception {
        CloudMediaPlayer player = new CloudMediaPlayer();
        player.setOnRecCallBack((type, a, b) -> events.add(type));
        File clip = new File(tmp.getRoot(), "clip.h264");

        // Copies a range of the 4-second video into clip. The test expects a finish event, status
        // 0 afterwards, and a clip holding exactly the frames of that range.
        player.startRecording(video(4).getPath(), clip.getPath(), 1, 2);

        assertTrue(waitFor(RecEventType.AVRetPlayRecRecordFinish, 5000));
        assertEquals(0, player.getPlayerStatus());
        // Seconds 1 and 2 of the video: 20 frames of 32 + 64 bytes.
        assertEquals(20 * 96, clip.length());
    }

    @Test
    public void pauseHoldsPlaybackUntilResume() throws Exception {
        CloudMediaPlayer player = new CloudMediaPlayer();
        player.setOnRecCallBack((type, a, b) -> events.add(type));
        player.play(video(4).getPath());
        assertTrue(waitFor(RecEventType.AVRetPlayRecTime, 3000));

        // The 300 ms sleep and the idle let events already under way land before the list is
        // cleared, so only events after the pause count against it.
        player.pause();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        events.clear();
        // No play-time event within 1.5 s is taken to mean that playback is held.
        assertFalse(waitFor(RecEventType.AVRetPlayRecTime, 1500));

        player.resume();
        assertTrue(waitFor(RecEventType.AVRetPlayRecTime, 2000));
        // Only this test releases the player; the recording test expects it to stop on its own
        // after finishing.
        player.release();
    }
}
